/*
 * Screen that shows the assignments layout and closes itself when its back arrow is tapped; it
 * loads no data.
 */
package com.bellera.aironindia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class Assignments extends AppCompatActivity {
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assignments);
        declare();
    }

    private void declare() {

        imageView = findViewById(R.id.Id_backarrow);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
    }
}
