/*
 * Screen that ProfileActivity opens once its downloads settle; its only work is asking the
 * MOMLActivity base to load "moml/applicationInfo.xml".
 */
package com.jalsarix.ymyung;

import android.os.Bundle;

import org.fenmevex.moml.framework.pub.core.MOMLActivity;

public class ProfileActivity2 extends MOMLActivity {
		
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        loadApplication("moml/applicationInfo.xml");
        
    }
    
    @Override
    protected void onDestroy() {
    	
    	super.onDestroy();
    
    }
    
}
