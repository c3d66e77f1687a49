/*
 * Routes two login-screen buttons by selector: 0 opens the sign-up screen and closes this one, and
 * any other value shows a placeholder toast. Both do nothing when host.isNetworkAvailable()
 * returns false.
 */
package app.ride;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import tracker.eagle.mairaproject.AddUser;
import tracker.eagle.mairaproject.LogIn;

/** Handles click actions on the login screen. */
public final class LoginClickListener implements View.OnClickListener {

    private final int which;
    private final LogIn host;

    public LoginClickListener(LogIn host, int which) {
        this.which = which;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (which) {
            case 0:
                // Sign up
                if (host.isNetworkAvailable()) {
                    host.startActivity(new Intent(host, AddUser.class));
                    // finish drops the login screen from the back stack, so going back from
                    // sign-up does not return to it.
                    host.finish();
                }
                break;
            default:
                // Feature not available yet
                if (host.isNetworkAvailable()) {
                    Toast.makeText(host.getApplicationContext(), " Working on it!. ", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
