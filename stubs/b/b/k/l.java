// Stand-in for the outside activity base class b.b.k.l (an AppCompat activity in the original
// build). The screens call only android.app.Activity members, so it adds nothing.
package b.b.k;

import android.app.Activity;

public class l extends Activity {
}
