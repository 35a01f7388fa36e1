/*
 * Shows the inbox layout; its only behaviour is wiring the back arrow, in declare, to finish the
 * screen, so it keeps no state beyond that one view reference.
 */
package com.bellera.aironindia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class Inbox extends AppCompatActivity {

    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inbox);
        declare();
    }

    private void declare() {
        imageView=findViewById(R.id.Id_backarrow);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Inbox.this.finish();
            }
        });


    }
}
