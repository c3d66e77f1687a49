// Stand-in for androidx.appcompat.app.AlertController
package app.handlers;

import android.os.Handler;
import android.widget.Button;

public class AlertDialogController {
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public Handler handler;
    public Object dialog;
}
