// Stand-in for the ad tagging library's signal collector: the queue it collects into.
package tagging;

import adsengine.SignalQueue;

public class SignalCollector {

    public SignalQueue signalQueue;

    public SignalCollector(SignalQueue signalQueue) {
        this.signalQueue = signalQueue;
    }
}
