package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Unity's player (com.unity3d.player.UnityPlayer), the host the SDK's "*T" calls
 * answer: there is no Unity game here, so UnitySendMessage records each message and prints it.
 */
public class UnityPlayer {

    /** Every message sent, in order, as {gameObject, method, message}. */
    public static final List<String[]> sent = new ArrayList<String[]>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        synchronized (sent) {
            sent.add(new String[] { gameObject, method, message });
        }
        System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }
}
