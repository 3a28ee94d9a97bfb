// Stand-in for recyclerview-animators' jp.wasabeef.recyclerview.animators.SlideInUpAnimator (support-library era, not served):
// the support library's default item animations.
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

public class SlideInUpAnimator extends DefaultItemAnimator {
}
