package com.velbeno.popstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The save data's own encoding: each value read back with the key it was written with. */
public class DataEncryptionTest {

    @Test
    public void savedValuesReadBackWithTheirKey() {
        String coins = DataEncryption.setInt(12345, 7);
        assertNotEquals("12345", coins);
        assertEquals(12345, DataEncryption.getInt(coins, 7));
        assertEquals("player", DataEncryption.getString(DataEncryption.setString("player", 5), 5));

        boolean[][] locks = {{true, false, true}, {false}};
        String saved = DataEncryption.setBooleans(locks, 2021);
        boolean[][] read = DataEncryption.getBooleans(saved, 2021);
        assertArrayEquals(locks[0], read[0]);
        assertArrayEquals(locks[1], read[1]);
    }
}
