package ru.brarimex.security_manager.ui.activity.sub;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.databinding.ActivityAnprBinding;

/**
 * Stand-in for the plate-recognition camera: no recognition engine is served here, so the plate
 * typed into the number field goes back to the caller as the "number" extra; cancel returns
 * RESULT_CANCELED.
 */
public class ANPRActivity extends AppCompatActivity {

    private ActivityAnprBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_anpr);
        binding.buttonOk.setOnClickListener(v -> onPlateRecognized(binding.recognizedNumber.getText().toString()));
        binding.buttonCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    /**
     * The callers search by the whole plate and by its first five characters.
     */
    public void onPlateRecognized(String plate) {
        String number = plate.replace(" ", "").toUpperCase();
        if (number.length() < 5) {
            binding.recognizedNumber.setError("Введите номер полностью");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("number", number));
        finish();
    }
}
