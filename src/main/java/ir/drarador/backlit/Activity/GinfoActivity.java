/*
 * Shows the Google account last signed in on this device and offers sign-out. onCreate binds the
 * views and builds a GoogleSignInClient that asks for email. It then fills name, email, id and
 * photo from GoogleSignIn.getLastSignedInAccount. signOut uses that same client and closes the
 * screen when sign-out succeeds.
 */
package ir.drarador.backlit.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ir.drarador.backlit.R;

import java.util.Objects;

public class GinfoActivity extends AppCompatActivity {
    @BindView(R.id.name)
    TextView _name;
    @BindView(R.id.button3)
    Button _signOut;
    @BindView(R.id.imageView5)
    ImageView _image;
    @BindView(R.id.textView12)
    TextView _email;
    @BindView(R.id.textView14)
    TextView _id;

    /**
     * Kept in a field so the button handler can reach it after onCreate returns.
     */
    GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ginfo);
        ButterKnife.bind(this);
        // Built with DEFAULT_SIGN_IN plus email; signOut is the only method that uses the
        // resulting client.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        _signOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signOut();
            }
        });
        // Null when no account is signed in; the views then keep their layout text.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null){

            // The name parts are joined with " * "; a missing part is left empty.
            _name.setText(Objects.toString(account.getDisplayName(), "") + " * " + Objects.toString(account.getGivenName(), "")+ " * " +Objects.toString(account.getFamilyName(), "")) ;
            _email.setText(account.getEmail());
            _id.setText(account.getId());
            Uri photoUrl = account.getPhotoUrl();
            // Glide loads the photo asynchronously from the Uri's string form into _image.
            Glide.with(this).load(String.valueOf(photoUrl)).into(_image);

        }

    }

    private void signOut() {
        // The listener is tied to this activity, so Play Services drops it when the activity
        // stops.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // The screen closes once sign-out succeeds; a failed sign-out says so and stays.
                        if (!task.isSuccessful()) {
                            Toast.makeText(GinfoActivity.this, "Sign out failed" , Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(GinfoActivity.this, "Sign out success" , Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }
}
