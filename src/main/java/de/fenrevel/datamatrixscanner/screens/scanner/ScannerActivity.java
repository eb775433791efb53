package de.fenrevel.datamatrixscanner.screens.scanner;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The capture screen that MainActivity's IntentIntegrator starts; the library does the scanning.
 */
public class ScannerActivity extends CaptureActivity {
}
