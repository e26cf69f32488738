package activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.samsung.gpuwatchapp.R;

/**
 * The activities' shared frame (layout activity_base): a toolbar serving as the action bar, so the
 * title and the options menu show in it, the R.id.preferences_fragment container for the screen's
 * fragment and the R.id.floating_menu "+" menu, which stays hidden until a subclass shows it.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Toolbar toolbar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Puts the view at the end side of the toolbar, after the title.
     */
    public void addToEndOfToolbar(View view) {
        toolbar.addView(view, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                       ViewGroup.LayoutParams.WRAP_CONTENT,
                                                       Gravity.END | Gravity.CENTER_VERTICAL));
    }
}
