/*
 * An empty class that holds no state and defines no behavior.
 */
package com.cytetor.all.viral.video.status.model;

public class Filter {
}
