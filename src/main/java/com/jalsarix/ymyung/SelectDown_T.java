/*
 * Offers three choices for one downloaded item, each opening another screen with the same item
 * data and then closing this one. onCreate reads num, num4, name_d, mp_49 and mp_50 from the
 * launching intent, which must carry extras because getExtras is dereferenced directly. Each
 * button gets its own listener, and only the third forwards num4.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/*
 *   다운로드된 파일들을 위한 선택사항 
 * */


public class SelectDown_T extends Activity implements Button.OnClickListener 
{
	/**
	 * Copied from the incoming extras; the buttons pass them on unchanged.
	 */
	String name_d, num, nu, nu4;
	String mp_49;
	String mp_50;
	
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity6_main);
        
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        nu = extras.getString("num");
        nu4 = extras.getString("num4");
        name_d = extras.getString("name_d");
        mp_49 = extras.getString("mp_49");
        mp_50 = extras.getString("mp_50");
        
        Button button1 = (Button)findViewById(R.id.btn1);
        Button button2 = (Button)findViewById(R.id.btn2);
        Button button3 = (Button)findViewById(R.id.btn3);
    
		button1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
                Intent intent = new Intent(SelectDown_T.this, FileDownFull_n2_T.class);
                intent.putExtra("num", nu);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", mp_49);
                intent.putExtra("mp_50", mp_50);
                startActivity(intent);
                // Finishing after startActivity means Back from the next screen does not return
                // here.
                finish();
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent(SelectDown_T.this, ClipActivityDelete_T.class);
				intent.putExtra("num", nu);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", mp_49);
                intent.putExtra("mp_50", mp_50);
                startActivity(intent);
                finish();
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent(SelectDown_T.this, CurlActivity_Menu_T.class);
				intent.putExtra("num", nu);
				intent.putExtra("num4", nu4);
                intent.putExtra("name_d", name_d);
                intent.putExtra("mp_49", mp_49);
                intent.putExtra("mp_50", mp_50);
				startActivity(intent);
				finish();
			}
		});

    }

	/**
	 * This interface method is empty; the buttons use their own anonymous listeners, so nothing
	 * from them reaches it.
	 */
	@Override
	public void onClick(View v) 
	{}
}
