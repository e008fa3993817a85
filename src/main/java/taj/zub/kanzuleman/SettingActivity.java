package taj.zub.kanzuleman;

import taj.zub.kanzuleman.Activities.information;

/**
 * The buy, more apps, contact and about pages of the viewer's menu; information shows the page
 * its PAGE_STATUS names.
 */
public class SettingActivity extends information {
}
