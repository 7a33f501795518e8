/*
 * Fills a per-book folder on external storage with a hidden .nomedia marker, images 0.jpg through
 * 40.jpg and audio 0.mp3 through 40.mp3, then opens the page-curl reader for that book. onCreate
 * reads the book identifiers from the launching intent, builds the local folder path and calls
 * act1. act1 starts one background DownloadThread for each of these files not already on disk,
 * then calls act2. Each thread adds one to the shared pending counter when it is constructed and
 * takes one away when its run ends, whether it succeeded or failed. act2 polls that counter on the
 * main thread and, once it reaches zero, starts CurlActivity_Orgbook1 with the identifiers and
 * finishes this activity.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Activity with no content view of its own; it lives only while the downloads run and is closed by
 * act2.
 */
public class FileDownNew0111y extends Activity {

	 /**
	  * Base for per-book files: act1 appends "/" + mp3_50 + "/" + the file name, so mp3_50 "b7"
	  * gives ".../curl/b7/12.jpg".
	  */
	 String fileURL = "http://books.example/smartappbook/yehwabook/curl";
	 /**
	  * Base for the .nomedia marker only; unlike fileURL, no book folder is inserted, so every
	  * book fetches the same ".../save/.nomedia".
	  */
	 String fileURL2 = "http://books.example/smartappbook/yehwabook/save";

	 
	 
	    /**
	     * Local book folder. It stays null when external storage is not mounted, and act1's string
	     * concatenations then produce paths beginning with "null/".
	     */
	    String  Save_Path = null;
	    File[] listFiles;
	    
	    /**
	     * Holds only the most recently started thread; each new download in act1 overwrites it, so
	     * completion is tracked through pending and not through this field.
	     */
	    DownloadThread Down;
	    /**
	     * Number of downloads constructed but not yet finished. It is raised on the main thread in
	     * the DownloadThread constructor and lowered on worker threads in run's finally block,
	     * hence the atomic type; act2 waits for it to reach zero.
	     */
	    final AtomicInteger pending = new AtomicInteger();
	    
	    ProgressBar loadingBar;
	    
	    String name;
	    String mp3_49;
	    String mp3_50;
	    String nu;
	    String nu4;
	    String ss;
	    String ss2;
	    String ss3;
	    String ss4;
	    int ss44;
	    int ss45;
	    String ss46;
	    int ss55;
	    

	    
		@SuppressLint("SdCardPath")
		@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        // Expects the launching intent to carry extras; "urlname", "urlmp49" and "urlmp50" are
	        // read once here and forwarded unchanged to the reader in act2, while mp3_50 also
	        // names the local and remote book folder.
	        Intent intent = getIntent();
	        Bundle bundle = intent.getExtras();
	          
	          name = bundle.getString("urlname");
	          mp3_49 = bundle.getString("urlmp49");
	          mp3_50 = bundle.getString("urlmp50");
	          
		        
	    	  

	    	  
	    	// 외부 저장소 기본경로로 저장 경로를 만든다
	           if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
	            // Example: with mp3_50 "b7" this yields "<external
	            // root>/Android/data/com.jalsarix.ymyung/b7". The folder is not created here, and
	            // FileOutputStream does not create parent directories, so a download can only
	            // write its file if this folder already exists.
	            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator
	            +"Android"+File.separator+"data"+
	            File.separator+"com.jalsarix.ymyung"+File.separator+mp3_50;
	        }  
	        
	        // Called synchronously, so all download threads are constructed, and counted in
	        // pending, before onCreate returns.
	        act1();
	    }
		 
		
		 /**
		  * Schedules the book's downloads. For the marker and each numbered image and audio file,
		  * an existing local file is kept and a missing one gets its own thread. That means up to
		  * 83 threads at once on a first visit and none for a fully cached book; act2 is called at
		  * the end either way.
		  */
		 public void act1(){
			   // The existence check is the only caching: a present file of any size counts as
			   // done. A download that fails with an IOException deletes its file, so the next
			   // visit retries it.
			   if(!(new File(Save_Path+"/.nomedia").exists()))
			   {
				   
				   // Constructing the thread already raises pending, before start is called, so
				   // act2 never observes zero while this download is still due.
				   Down =new DownloadThread(fileURL2 +"/.nomedia",Save_Path+"/.nomedia");
			       Down.start();   	
			    
			   }	   
			   
				   
			   	// Images 0 to 40 follow the same pattern; each missing number gets its own thread,
			   	// independent of the others.
			   	if(!(new File(Save_Path+"/0.jpg").exists()))
				   {
					   
					   // Example: mp3_50 "b7" downloads fileURL + "/b7/0.jpg" into Save_Path +
					   // "/0.jpg"; local file names mirror the remote ones.
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/0.jpg",Save_Path+"/0.jpg");
				       Down.start();   
					 
				   }
				   	if(!(new File(Save_Path+"/1.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/1.jpg",Save_Path+"/1.jpg");
				       Down.start();   
					
				   }
				   	if(!(new File(Save_Path+"/2.jpg").exists()))
					   {
						   
						   Down =new DownloadThread(fileURL +"/"+mp3_50+"/2.jpg",Save_Path+"/2.jpg");
					       Down.start();   
						    
					   }	
				   	if(!(new File(Save_Path+"/3.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/3.jpg",Save_Path+"/3.jpg");
				       Down.start();   
					    
				   }
				   	if(!(new File(Save_Path+"/4.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/4.jpg",Save_Path+"/4.jpg");
				       Down.start();   
					    
				   }
				   	if(!(new File(Save_Path+"/5.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/5.jpg",Save_Path+"/5.jpg");
				       Down.start();   
					
				   }
				   	if(!(new File(Save_Path+"/6.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/6.jpg",Save_Path+"/6.jpg");
				       Down.start();   
					   
				   }  
				   	if(!(new File(Save_Path+"/7.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/7.jpg",Save_Path+"/7.jpg");
				       Down.start();   
					   
				   }
				   	if(!(new File(Save_Path+"/8.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/8.jpg",Save_Path+"/8.jpg");
				       Down.start();   
					   
				   } 
				   	if(!(new File(Save_Path+"/9.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/9.jpg",Save_Path+"/9.jpg");
				       Down.start();   
					         
				   }  
				   	if(!(new File(Save_Path+"/10.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/10.jpg",Save_Path+"/10.jpg");
				       Down.start();   
					         
				   }  
				   	if(!(new File(Save_Path+"/11.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/11.jpg",Save_Path+"/11.jpg");
				       Down.start();   
					         
				   } 
				   	if(!(new File(Save_Path+"/12.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/12.jpg",Save_Path+"/12.jpg");
				       Down.start();   
					   
				   } 
				   	if(!(new File(Save_Path+"/13.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/13.jpg",Save_Path+"/13.jpg");
				       Down.start();   
						  
				   }
				   	if(!(new File(Save_Path+"/14.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/14.jpg",Save_Path+"/14.jpg");
				       Down.start();   
					         
				   }
				   	if(!(new File(Save_Path+"/15.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/15.jpg",Save_Path+"/15.jpg");
				       Down.start();   
					         
				   }  
				   	if(!(new File(Save_Path+"/16.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/16.jpg",Save_Path+"/16.jpg");
				       Down.start();   
					       
				   }  
				   	if(!(new File(Save_Path+"/17.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/17.jpg",Save_Path+"/17.jpg");
				       Down.start();   
					   
				   }
				   	if(!(new File(Save_Path+"/18.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/18.jpg",Save_Path+"/18.jpg");
				       Down.start();   
					     
				   }
				   	if(!(new File(Save_Path+"/19.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/19.jpg",Save_Path+"/19.jpg");
				       Down.start();   
					  
				   }  
				   	if(!(new File(Save_Path+"/20.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/20.jpg",Save_Path+"/20.jpg");
				       Down.start();   
					 
				   } 
				   	if(!(new File(Save_Path+"/21.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/21.jpg",Save_Path+"/21.jpg");
				       Down.start();   
					         
				   } 
				   	if(!(new File(Save_Path+"/22.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/22.jpg",Save_Path+"/22.jpg");
				       Down.start();   
					    
				   } 
				   	if(!(new File(Save_Path+"/23.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/23.jpg",Save_Path+"/23.jpg");
				       Down.start();   
					   
				   } 
				   	if(!(new File(Save_Path+"/24.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/24.jpg",Save_Path+"/24.jpg");
				       Down.start();   
					    
				   }  
				   	if(!(new File(Save_Path+"/25.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/25.jpg",Save_Path+"/25.jpg");
				       Down.start();   
					    
				   } 
				   	if(!(new File(Save_Path+"/26.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/26.jpg",Save_Path+"/26.jpg");
				       Down.start();   
					         
				   }  
				   	if(!(new File(Save_Path+"/27.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/27.jpg",Save_Path+"/27.jpg");
				       Down.start();   
					         
				   }  
				   	if(!(new File(Save_Path+"/28.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/28.jpg",Save_Path+"/28.jpg");
				       Down.start();   
					     
				   }
				   	if(!(new File(Save_Path+"/29.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/29.jpg",Save_Path+"/29.jpg");
				       Down.start();   
					        
				   }  
				   	if(!(new File(Save_Path+"/30.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/30.jpg",Save_Path+"/30.jpg");
				       Down.start();   
					        
				   } 
				   	if(!(new File(Save_Path+"/31.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/31.jpg",Save_Path+"/31.jpg");
				       Down.start();   
					         
				   }
				   	if(!(new File(Save_Path+"/32.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/32.jpg",Save_Path+"/32.jpg");
				       Down.start();   
					    
				   } 
				   	if(!(new File(Save_Path+"/33.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/33.jpg",Save_Path+"/33.jpg");
				       Down.start();   
					         
				   }  
				   	if(!(new File(Save_Path+"/34.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/34.jpg",Save_Path+"/34.jpg");
				       Down.start();   
					  
				   }
				   	if(!(new File(Save_Path+"/35.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/35.jpg",Save_Path+"/35.jpg");
				       Down.start();   
					  
				   }  
				   	if(!(new File(Save_Path+"/36.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/36.jpg",Save_Path+"/36.jpg");
				       Down.start();   
					    
				   } 
				   	if(!(new File(Save_Path+"/37.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/37.jpg",Save_Path+"/37.jpg");
				       Down.start();   
					        
				   } 
				   	if(!(new File(Save_Path+"/38.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/38.jpg",Save_Path+"/38.jpg");
				       Down.start();   
					      
				   }
				   	if(!(new File(Save_Path+"/39.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/39.jpg",Save_Path+"/39.jpg");
				       Down.start();   
					   
				   } 
				   	if(!(new File(Save_Path+"/40.jpg").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/40.jpg",Save_Path+"/40.jpg");
				       Down.start();   
					        
				   } 
				   
			   
				   	// Audio tracks 0 to 40 use the same remote folder and the same check. Images
				   	// and audio complete in no fixed order, since all threads run concurrently.
				   	if(!(new File(Save_Path+"/0.mp3").exists()))
				   {
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/0.mp3",Save_Path+"/0.mp3");
				       Down.start();
					         
				    }
				   	if(!(new File(Save_Path+"/1.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/1.mp3",Save_Path+"/1.mp3");
				       Down.start();
					         
				    }
				   	if(!(new File(Save_Path+"/2.mp3").exists()))
					   {
						   
						   Down =new DownloadThread(fileURL +"/"+mp3_50+"/2.mp3",Save_Path+"/2.mp3");
					       Down.start();
					         
					    }
				   	if(!(new File(Save_Path+"/3.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/3.mp3",Save_Path+"/3.mp3");
				       Down.start();
					         
				    }
				   	if(!(new File(Save_Path+"/4.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/4.mp3",Save_Path+"/4.mp3");
				       Down.start();
					          
				    }
				   	if(!(new File(Save_Path+"/5.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/5.mp3",Save_Path+"/5.mp3");
				       Down.start();
					          
				    }
				   	if(!(new File(Save_Path+"/6.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/6.mp3",Save_Path+"/6.mp3");
				       Down.start();
					          
				    }  
				   	if(!(new File(Save_Path+"/7.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/7.mp3",Save_Path+"/7.mp3");
				       Down.start();
					          
				    }
				   	if(!(new File(Save_Path+"/8.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/8.mp3",Save_Path+"/8.mp3");
				       Down.start();
					          
				    } 
				   	if(!(new File(Save_Path+"/9.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/9.mp3",Save_Path+"/9.mp3");
				       Down.start();
					          
				    }  
				   	if(!(new File(Save_Path+"/10.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/10.mp3",Save_Path+"/10.mp3");
				       Down.start();
					          
				    }  
				   	if(!(new File(Save_Path+"/11.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/11.mp3",Save_Path+"/11.mp3");
				       Down.start();
					          
				    } 
				   	if(!(new File(Save_Path+"/12.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/12.mp3",Save_Path+"/12.mp3");
				       Down.start();
					
				    } 
				   	if(!(new File(Save_Path+"/13.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/13.mp3",Save_Path+"/13.mp3");
				       Down.start();
					 
				    }
				   	if(!(new File(Save_Path+"/14.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/14.mp3",Save_Path+"/14.mp3");
				       Down.start();
					          
				    }
				   	if(!(new File(Save_Path+"/15.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/15.mp3",Save_Path+"/15.mp3");
				       Down.start();
					         
				    }  
				   	if(!(new File(Save_Path+"/16.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/16.mp3",Save_Path+"/16.mp3");
				       Down.start();
					
				    }  
				   	if(!(new File(Save_Path+"/17.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/17.mp3",Save_Path+"/17.mp3");
				       Down.start();
					
				    }
				   	if(!(new File(Save_Path+"/18.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/18.mp3",Save_Path+"/18.mp3");
				       Down.start();
					         
				    }
				   	if(!(new File(Save_Path+"/19.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/19.mp3",Save_Path+"/19.mp3");
				       Down.start();
					          
				    }  
				   	if(!(new File(Save_Path+"/20.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/20.mp3",Save_Path+"/20.mp3");
				       Down.start();
					    
				    } 
				   	if(!(new File(Save_Path+"/21.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/21.mp3",Save_Path+"/21.mp3");
				       Down.start();
					 
				    } 
				   	if(!(new File(Save_Path+"/22.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/22.mp3",Save_Path+"/22.mp3");
				       Down.start();
					          
				    } 
				   	if(!(new File(Save_Path+"/23.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/23.mp3",Save_Path+"/23.mp3");
				       Down.start();
					  
				    } 
				   	if(!(new File(Save_Path+"/24.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/24.mp3",Save_Path+"/24.mp3");
				       Down.start();
					          
				    }  
				   	if(!(new File(Save_Path+"/25.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/25.mp3",Save_Path+"/25.mp3");
				       Down.start();
					          
				    } 
				   	if(!(new File(Save_Path+"/26.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/26.mp3",Save_Path+"/26.mp3");
				       Down.start();
					          
				    }  
				   	if(!(new File(Save_Path+"/27.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/27.mp3",Save_Path+"/27.mp3");
				       Down.start();
					          
				    }  
				   	if(!(new File(Save_Path+"/28.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/28.mp3",Save_Path+"/28.mp3");
				       Down.start();
					         
				    }
				   	if(!(new File(Save_Path+"/29.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/29.mp3",Save_Path+"/29.mp3");
				       Down.start();
						    
				    }  
				   	if(!(new File(Save_Path+"/30.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/30.mp3",Save_Path+"/30.mp3");
				       Down.start();
						     
				    } 
				   	if(!(new File(Save_Path+"/31.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/31.mp3",Save_Path+"/31.mp3");
				       Down.start();
							   
				    }
				   	if(!(new File(Save_Path+"/32.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/32.mp3",Save_Path+"/32.mp3");
				       Down.start();
							    
				    } 
				   	if(!(new File(Save_Path+"/33.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/33.mp3",Save_Path+"/33.mp3");
				       Down.start();
							    
				    }  
				   	if(!(new File(Save_Path+"/34.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/34.mp3",Save_Path+"/34.mp3");
				       Down.start();
							   
				    }
				   	if(!(new File(Save_Path+"/35.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/35.mp3",Save_Path+"/35.mp3");
				       Down.start();
				         
				    }  
				   	if(!(new File(Save_Path+"/36.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/36.mp3",Save_Path+"/36.mp3");
				       Down.start();
							    
				    } 
				   	if(!(new File(Save_Path+"/37.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/37.mp3",Save_Path+"/37.mp3");
				       Down.start();
							    
				    } 
				   	if(!(new File(Save_Path+"/38.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/38.mp3",Save_Path+"/38.mp3");
				       Down.start();
							  
				    }
				   	if(!(new File(Save_Path+"/39.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/39.mp3",Save_Path+"/39.mp3");
				       Down.start();
							    
				    } 
				   	if(!(new File(Save_Path+"/40.mp3").exists()))
				   	{
					   
					   Down =new DownloadThread(fileURL +"/"+mp3_50+"/40.mp3",Save_Path+"/40.mp3");
				       Down.start();
							         
				    } 
				   	
				   	
				   	// The two checks on 1.jpg are complementary, so act2 runs exactly once
				   	// whatever the state of that file.
				   	if(!(new File(Save_Path+"/1.jpg").exists()))
				   	{				   
					   act2();
				    }
				   	if((new File(Save_Path+"/1.jpg").exists()))
				   	{				   
					   act2();
				    }
			      


		      }
		 
	 		 
		   
		   /**
		    * Waits on the main thread for all downloads, then hands over to the reader. The first
		    * check comes after 700 ms, then one every 1000 ms while pending is positive. Example:
		    * three downloads ending at 500, 1200 and 2500 ms are seen as 2 at 700 ms, 1 at 1700 ms
		    * and 0 at 2700 ms, so the reader opens at about 2700 ms.
		    */
		   public void act2(){
		    	
			   // Created on the main thread, since act2 is reached from onCreate, so the Runnable
			   // and the startActivity call run on the main looper and not on a download thread.
			   final Handler mHandler = new Handler();
			   mHandler.postDelayed(new Runnable() { 
			         @Override 
			         public void run() { 
			        	 // A value of zero means every constructed thread has passed its finally
			        	 // block, because all constructions happened in act1 before this Runnable
			        	 // was posted.
			        	 if(pending.get() > 0){
			        		 // Re-posts the same Runnable instance; the loop stops only when
			        		 // pending reaches zero and has no time limit.
			        		 mHandler.postDelayed(this, 1000);
			        		 return;
			        	 }
	
		        	
			        		// Reached once every thread's run has finished, including runs that
			        		// failed, so the reader can start while some files are absent from the
			        		// folder.
			        		Intent i = new Intent(FileDownNew0111y.this,CurlActivity_Orgbook1.class);
			      	        
			        		// "num" is always "0" here; the book identifiers are renamed on the
			        		// way: urlname becomes name_d, urlmp49 becomes mp_49 and urlmp50
			        		// becomes mp_50.
			        		i.putExtra("num", "0");
			      	      
						    	i.putExtra("name_d", name);  
			        		i.putExtra("mp_49", mp3_49); 	             
			         	    i.putExtra("mp_50", mp3_50); 
			         	    
			         	    
			    	    	startActivity(i);
			    	    	
				        	// Removes this activity, so going back from the reader does not return
				        	// to it.
				        	finish();
			    	
			         } 
			    }, 700);
		    	
		    }

	   /**
	    * Inner, non-static thread class, so it can reach the outer pending counter; one instance
	    * copies one URL into one local file.
	    */
	   class DownloadThread extends Thread{
	    	String ServerUrl;
	    	String LocalPath;
	    	DownloadThread(String serverPath,String localPath)
	    	{
	    		ServerUrl=serverPath;
	    		LocalPath=localPath;
	    		// Counting in the constructor rather than in run keeps pending correct between
	    		// construction and the moment the thread actually starts; the matching decrement
	    		// sits in run's finally block.
	    		pending.incrementAndGet();
	    	}
	    	   @Override
	    	   public void run(){
	    		 
	    	         URL imgurl;
	    	         int Read;
	    		   try {
	    	              imgurl = new URL(ServerUrl); 
	    	              HttpURLConnection conn = (HttpURLConnection)imgurl.openConnection();
	    	              // getContentLength returns -1 when the server sends no length, and the
	    	              // value is used only to size the buffer. Example: 3000 gives a 3000-byte
	    	              // buffer, 20000 gives 8192, and -1 or 0 gives 8192.
	    	              int len = conn.getContentLength(); 
	    	              // 길이를 모르면 (-1 또는 0) 고정 크기 버퍼를 쓴다
	    	              byte[] tmpByte = new byte[len > 0 ? Math.min(len, 8192) : 8192];   
	    	             // getInputStream sends the request; a status of 400 or higher surfaces
	    	             // here as an IOException before the local file is opened, so nothing is
	    	             // written in that case.
	    	             InputStream is = conn.getInputStream();  
	    	            File file = new File(LocalPath);
	    	              // Creates the target file, or truncates an existing one, although act1
	    	              // only starts threads for missing files.
	    	              FileOutputStream fos = new FileOutputStream(file);
	    	              for (;;) {    
	    	                   Read = is.read(tmpByte); 
	    	                   // read returns -1 at end of stream; 0 cannot occur because the
	    	                   // buffer is at least one byte long, so the loop stops only at the
	    	                   // end of the body.
	    	                   if (Read <= 0) {
	    	                        break; 
	    	                   }
	    	                  fos.write(tmpByte, 0, Read); 
	    	              }
	    	              // Reached only after the whole body has been copied; the file is then
	    	              // complete and is kept.
	    	              is.close();
	    	              fos.close();
	    	              conn.disconnect(); 
	    	         } catch (MalformedURLException e) {   
	    	              Log.e("ERROR1", e.getMessage());
	    	         } catch (IOException e) {           
	    	              // Any connection, read or write failure lands here. Deleting the
	    	              // possibly partial file lets act1's existence check download it again on
	    	              // the next visit.
	    	              Log.e("ERROR2", e.getMessage());
	    	              new File(LocalPath).delete();
	    	              e.printStackTrace();
	    	         } finally {
	    	              // Runs on every exit from the try, so each constructed thread lowers
	    	              // pending exactly once and act2 can proceed.
	    	              pending.decrementAndGet();
	    	         }
	    		 
	    	}
	}
	   
	   
	   
}
