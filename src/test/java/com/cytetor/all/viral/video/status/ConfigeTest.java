/*
 * Pins Confige.format: below 1000 the number is printed whole, and above it one decimal is kept
 * unless it is zero, with K, M or G after.
 */
package com.cytetor.all.viral.video.status;

import com.cytetor.all.viral.video.status.util.Confige;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ConfigeTest {

    @Test
    public void formatShortensCountsAtEachThousandStep() {
        assertEquals("0", Confige.format(0));
        assertEquals("999", Confige.format(999));
        assertEquals("1K", Confige.format(1000));
        assertEquals("1.5K", Confige.format(1500));
        // 89113 has exponent 1, and 89.113 rounds to 89.1.
        assertEquals("89.1K", Confige.format(89113));
        assertEquals("2M", Confige.format(2000000));
        assertEquals("1.2G", Confige.format(1234567890L));
    }
}
