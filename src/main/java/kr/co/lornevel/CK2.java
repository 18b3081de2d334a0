/*
 * Empty Activity subclass; all its behavior comes from Activity defaults.
 */
package kr.co.lornevel;

import android.app.Activity;

public class CK2 extends Activity {
}
