// Stand-in for BadgeView's Badge interface (q.rorbin.badgeview).
package q.rorbin.badgeview;

import android.view.View;

/**
 * A badge on a target view. A positive number is written out, a negative one shows a dot and 0
 * hides the badge.
 */
public interface Badge {
    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge bindTarget(View targetView);
}
