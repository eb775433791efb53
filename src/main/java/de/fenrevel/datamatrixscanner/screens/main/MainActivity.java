/*
 * Main screen that turns user actions into scans and hands their results to the presenter. The
 * floating button and the scan menu item both start a DATA_MATRIX scan through the ZXing
 * IntentIntegrator, with ScannerActivity as the capture screen. The outcome returns in
 * onActivityResult and goes to the injected MainPresenter, which answers through the MainView
 * methods by swapping fragments, showing toasts or dialogs, and setting the share intent. The
 * share provider exists only after the options menu is built, so share content sent earlier is
 * dropped and the menu asks the presenter for it again.
 */
package de.fenrevel.datamatrixscanner.screens.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.vorlonsoft.android.rate.AppRate;
import com.vorlonsoft.android.rate.OnClickButtonListener;

import dagger.android.support.DaggerAppCompatActivity;

import de.cketti.library.changelog.ChangeLog;
import de.fenrevel.datamatrixscanner.R;
import de.fenrevel.datamatrixscanner.data.DecodedData;
import de.fenrevel.datamatrixscanner.screens.about.AboutActivity;
import de.fenrevel.datamatrixscanner.screens.decodedata.DecodedDataFragment;
import de.fenrevel.datamatrixscanner.screens.scanner.ScannerActivity;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class MainActivity extends DaggerAppCompatActivity implements MainContract.MainView, DecodedDataFragment.OnListFragmentInteractionListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scanFloating)
    FloatingActionButton floatingActionButton;
    @Inject
    MainPresenter presenter;

    /**
     * Null until onCreateOptionsMenu runs; shareContent checks this before using it.
     */
    private ShareActionProvider mShareActionProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because binding looks up the toolbar and button in the
        // inflated layout and throws if they are missing.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // requireNonNull throws if there is no action bar; setSupportActionBar just above prevents
        // that.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);
        Timber.d("Created MainActivity");

        // Registers this launch with the rating library and may show its dialog right away.
        showRateAppDialogue();
        presenter.logToTimber();
    }

    @Override
    public void shareContent(Intent shareIntent) {
        if (mShareActionProvider != null) {
            mShareActionProvider.setShareIntent(shareIntent);
        }
    }

    @Override
    public void showData(List<DecodedData> decodedData) {
        Fragment fragment = DecodedDataFragment.newInstance(decodedData.size(), decodedData);
        // commitAllowingStateLoss avoids the exception a plain commit throws after state was
        // saved, as can happen when results arrive through onActivityResult; the swap may then be
        // lost on recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentFrame, fragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_share);
        mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menuItem);
        // Called after the provider is fetched, so the presenter's shareContent call can reach it.
        presenter.updateContentForShare();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_scan:
                prepareScanner();
                return true;
            // Loads raw data, then falls through to return true like the share case.
            case R.id.rawData_settings:
                presenter.loadRawData();
                // falls through
            case R.id.action_share:
                // unused
                return true;
            case R.id.about_settings:
                startAboutActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showChangeLog() {
        ChangeLog cl = new ChangeLog(this);
        cl.getFullLogDialog().show();
    }

    private void showRateAppDialogue() {
        // The rating dialog becomes eligible once the app has been installed at least 1 day and
        // launched at least 3 times; after the later button it waits 2 days before asking again.
        // monitor records this launch before the condition check below.
        AppRate.with(this)
                .setShowLaterButton(true)
                .setInstallDays((byte) 1)
                .setLaunchTimes((byte) 3)
                .setRemindInterval((byte) 2)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(byte which) {
                        Timber.d("AppRate button: %s", Byte.toString(which));
                    }
                })
                .monitor();

        // Show a dialog if meets conditions.
        AppRate.showRateDialogIfMeetsConditions(this);

    }

    private void prepareScanner() {
        final IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setCaptureActivity(ScannerActivity.class);
        // Limits decoding to Data Matrix codes and replaces the library's default capture screen
        // with ScannerActivity.
        integrator.setDesiredBarcodeFormats("DATA_MATRIX");
        integrator.setPrompt(getString(R.string.scanPrompt));
        integrator.setCameraId(0);
        integrator.initiateScan();
    }

    public void startAboutActivity() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("Received the following results: requestCode: %s, resultCode %s", requestCode, resultCode);
        // Any canceled result, whatever its request code, only shows the cancel toast. Other
        // results are parsed, and parseActivityResult returns null for request codes the
        // integrator did not issue, so the presenter can receive null.
        if (resultCode == RESULT_CANCELED) {
            showToastLong(getString(R.string.cancelScan));
        } else {
            final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            presenter.analyzeScanResults(result);
        }
    }

    @Override
    public void showToastLong(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToastShort(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showOnlyProVersionAvailable() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.app_name));

        builder.setMessage(getString(R.string.onlyInProVersion));
        // A null listener means OK only dismisses the dialog.
        builder.setPositiveButton("OK", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentFrame, fragment).commitAllowingStateLoss();
    }

    @OnClick(R.id.scanFloating)
    public void onClickFloatingButton() {
        prepareScanner();
    }

    @Override
    public void onListFragmentInteraction(DecodedData item) {
        Timber.i("Selected %s", item.getDecodedContent());
    }
}
