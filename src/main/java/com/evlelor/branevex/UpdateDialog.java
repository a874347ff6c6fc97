package com.evlelor.branevex;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateDialog extends AppCompatActivity {
    public Button updateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        updateButton = findViewById(R.id.updatebtn);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // finish() runs only when startActivity does not throw, so a missing store app
                    // leaves this screen open.
                    startActivity(goToMarket);
                    finish();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(UpdateDialog.this, " Unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
