/*
 * A title-less dialog that shows a caller-given description above two buttons. Each button gets
 * the listener the caller passed in, so whether a button dismisses the dialog or opens anything
 * depends only on those listeners.
 */
package common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalvitia.vibrator.R;

public class InstallDialog extends Dialog {

    public String description;
    public View.OnClickListener marketListener;
    public View.OnClickListener closeListener;

    public InstallDialog(Context context, String description,
                         View.OnClickListener marketListener, View.OnClickListener closeListener) {
        super(context);
        this.description = description;
        this.marketListener = marketListener;
        this.closeListener = closeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_install);

        ((TextView) findViewById(R.id.description)).setText(description);
        findViewById(R.id.market).setOnClickListener(marketListener);
        findViewById(R.id.close).setOnClickListener(closeListener);
    }
}
