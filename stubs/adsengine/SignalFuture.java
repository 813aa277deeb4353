// Replaces the ad engine's future of a signal.
package adsengine;

import java.util.concurrent.CompletableFuture;

public class SignalFuture extends CompletableFuture<Signal> {
}
