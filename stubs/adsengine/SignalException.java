// Replaces the ad engine's signal failure.
package adsengine;

public class SignalException extends Exception {

    public SignalException(String message) {
        super(message);
    }
}
