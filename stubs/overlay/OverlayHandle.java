// Stand-in for the ad library's handle on an overlay.
package overlay;

public class OverlayHandle {

    public Object overlay;

    public OverlayHandle(AdOverlay overlay) {
        this.overlay = overlay;
    }
}
