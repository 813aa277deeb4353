// Replaces the ad engine's queue of pending signals.
package adsengine;

import java.util.ArrayDeque;
import java.util.Deque;

public class SignalQueue {

    public final Deque pending = new ArrayDeque();
}
