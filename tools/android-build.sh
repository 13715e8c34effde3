#!/usr/bin/env bash
# Run by Maven (generate-sources) with the local repository path: puts the AARs' classes on the
# class paths, compiles the resources with aapt v1 and tells Robolectric where they are.
set -euo pipefail
repo=$1 t=target
fw=/usr/share/android-framework-res/framework-res.apk
res=(-S src/main/res) pkgs=()

# unpack LIST CLASSES_DIR: each AAR into target/aars/groupId.artifactId, its jars into CLASSES_DIR
unpack() {
  local aar rel dir j
  for aar in $(tr ':' ' ' < "$1"); do
    rel=${aar#"$repo"/} && rel=${rel%/*/*}
    dir=$t/aars/$(tr / . <<< "${rel%/*}").${rel##*/}
    rm -rf "$dir" && mkdir -p "$dir" "$2" && unzip -qo "$aar" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    if [ "$2" = $t/classes ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
      res+=(-S "$dir/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
}
unpack $t/aars-test.txt $t/test-classes
unpack $t/aars-main.txt $t/classes
rm -f $t/classes/META-INF/MANIFEST.MF $t/test-classes/META-INF/MANIFEST.MF

ap=$t/resources.ap_ gen=$t/generated-sources/r
if [ ! -f $ap ] || [ ! -d $gen ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml src/main/assets $t/aars-main.txt -newer $ap 2>/dev/null | head -1)" ]; then
  rm -rf $gen && mkdir -p $gen
  assets=() && [ -d src/main/assets ] && assets=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I $fw \
    -J $gen --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -F $ap
fi

mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$ap
android_custom_package=com.cytetor.all.viral.video.status
EOF
