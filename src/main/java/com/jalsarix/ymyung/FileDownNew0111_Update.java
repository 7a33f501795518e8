/*
 * Brings a per-item media folder on external storage up to date and then opens the reader screen
 * for it. onCreate resolves the folder from the incoming extras and compares the stored
 * version.txt with the expected version. On a match, act1 tops up only the missing files. On a
 * mismatch, onCreate wipes the folder's files and act11 fetches the set again; a missing
 * version.txt sends control to act11 directly. Each path starts one DownloadThread per absent
 * file, and each thread raises the shared pending counter when constructed and lowers it when it
 * ends. act2 or act3 then poll that counter on the main thread and launch CurlActivity_Orgbook1
 * once it is zero.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class FileDownNew0111_Update extends Activity {
	
	String fileURL = "http://media.example/books/curl";
	/**
	 * Base for the .nomedia file only, which is fetched from fileURL2/.nomedia with no key
	 * segment, so every key's folder gets the same file.
	 */
	String fileURL2 = "http://media.example/books/save";
	
	/**
	 * Target folder for every download, existence check and deletion in this class. It is static
	 * so removeDir can reach it without an instance. onCreate sets it only when external storage
	 * is mounted and the key passes isWithinDir.
	 */
	static String Save_Path;
	/**
	 * Holds only the most recently started thread; each new download overwrites it, so it does not
	 * reference earlier downloads. Completion is tracked through pending instead.
	 */
	DownloadThread Down;
	/**
	 * Number of DownloadThreads constructed but not yet finished. It is raised in the thread's
	 * constructor on the calling thread and lowered in the thread's finally block, and act2 and
	 * act3 wait for it to reach zero. AtomicInteger keeps the count exact while many threads
	 * finish at once.
	 */
	final AtomicInteger pending = new AtomicInteger();
	
	/**
	 * Spinner from the loading4 layout; in the code shown only act3 changes its visibility, just
	 * before handing off to the reader.
	 */
	ProgressBar loadingBar;
	
	// 저장된 version.txt 내용
	String version;
	
	// 명칭, 번호
	String name;
	/**
	 * mediaKey49 is compared with the text of version.txt; mediaKey50 names both the local
	 * subfolder and the server path segment. Both are passed on unchanged to the next activity.
	 */
	String mediaKey49, mediaKey50;
	
	File[] listFiles;
	
	int spareCount44, spareCount45, spareCount55;
	String spareText, spareText2, spareText3, spareText4, spareText46;
	String pendingUrl, pendingUrl4;
	
	/**
	 * Reads the three extras, builds Save_Path, reads version.txt and branches to act1 or act11.
	 * All of this runs on the main thread, including the directory listing and the deletion pass;
	 * network work happens only inside the threads that act1 or act11 start.
	 */
	@SuppressLint("SdCardPath") @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // loading4 must contain a ProgressBar with id Loading, since the cast and the later
	    // setVisibility call rely on it.
	    setContentView(R.layout.loading4);
	    loadingBar = (ProgressBar)findViewById(R.id.Loading);
	    
	    Intent intent = getIntent();
	    // getExtras returns null when the intent carries no extras, so this activity must be
	    // started with urlname, urlmp49 and urlmp50 set.
	    Bundle extras = intent.getExtras();
	    // extras getString으로 값 빼오기.
	    name = extras.getString("urlname");
	    // urlmp49 holds the version the folder should have; urlmp50 becomes the folder name and
	    // server segment after the check below.
	    mediaKey49 = extras.getString("urlmp49");
	    mediaKey50 = extras.getString("urlmp50");
	    
	    // A path is built only when primary external storage reports MEDIA_MOUNTED, which means
	    // mounted with read and write access.
	    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
	    	// The base is <external storage>/Android/data/com.jalsarix.ymyung, the package-named
	    	// directory that isWithinDir uses as the boundary.
	    	String basePath = Environment.getExternalStorageDirectory().getAbsolutePath()
	    			+File.separator+"Android"
	    			+File.separator+"data"
	   			    +File.separator+"com.jalsarix.ymyung";
	    	// The folder name comes straight from the urlmp50 extra, so the resolved path is
	    	// checked before it is stored.
	    	String targetPath = basePath
	   			    +File.separator+mediaKey50;
	    	// Rejects keys that would land outside the base directory once resolved. Example:
	    	// mediaKey50 = "../other" gives …/com.jalsarix.ymyung/../other, canonically
	    	// …/Android/data/other. That does not start with the base plus a separator, so the
	    	// activity finishes without touching any file. An empty key fails too, because
	    	// …/com.jalsarix.ymyung/ canonicalises to the base itself, without the trailing
	    	// separator.
	    	if(!isWithinDir(basePath, targetPath)){
	    		// finish followed by return stops onCreate before Save_Path is assigned, before
	    		// version.txt is read and before any download is started.
	    		finish();
	    		return;
	    	}
	    	Save_Path = targetPath;
	    }
	    
	    // version.txt records which version of the files the folder holds. If it is absent,
	    // control reaches act11 through the FileNotFoundException handler, with no deletion pass.
	    String loadPath = Save_Path + "/version.txt";
	    
	    //파일 입력 스트림 
	    String content = "";
	    try {
            // A FileNotFoundException here, when the folder or version.txt does not exist yet,
            // skips the comparison and goes straight to act11.
            FileInputStream fis = new FileInputStream(loadPath);
            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
     
            String temp = "";
            // readLine strips line terminators and the loop joins lines with no separator.
            // Example: lines "1.2" and "3" yield "1.23", while a single line "5" with a trailing
            // newline yields "5". The expected value must be written with that joining in mind.
            while ((temp = bufferReader.readLine()) != null)
                content += temp;
     
            Log.v(null,""+content);
            
            // version holds the joined text. An empty file gives "", which matches only an empty
            // urlmp49 extra.
            version = "" + content;
                        
            // 버전을 비교하고,
            // 최종 버전과 일치할 때 실행을 시작합니다. 
            
            if(version.equals(mediaKey49)){
            	// An exact, case-sensitive match keeps existing files and fetches only the missing
            	// ones. A null mediaKey49 never matches, since equals(null) returns false, so it
            	// takes the wipe branch.
            	act1();
            }
            // 버전과 일치하지 않을 때, 모든 파일을 삭제합니다.
            // act11 전까지 삭제해야 합니다.
            else{
            	// Mismatch path: deletes every plain file directly inside Save_Path, including
            	// version.txt and .nomedia. act11's existence checks then fail for them, and the
            	// whole set is fetched again. Subdirectories and their contents are left in place.
            	File file = new File(Save_Path);
    			// The folder exists here because version.txt was just read from it, so listFiles
    			// yields an array of its direct children.
    			File[] childFileList = file.listFiles();
    			for(File childFile : childFileList)
    			{
    				// File.delete reports failure by returning false, and the result is not
    				// checked. A file that survives stays in place, and act11 then treats it as
    				// present and skips it.
    				if(!childFile.isDirectory())
    					childFile.delete();
    			}
            	
            	// The deletion loop must finish before act11 runs, because act11 decides what to
            	// fetch purely from file existence. Any file left from the old version would be
            	// kept as if current.
            	act11();
            }
        } 
	    catch (FileNotFoundException e) { act11(); } // no version.txt yet: fetch as for a changed version
	    catch (Exception e) {}
	}
	
	// act1. 버전일치
	public void act1(){
		// 더 다운받아야 할 이미지, 음성, 동영상 파일을 체크합니다.
		
		File file_1 = new File(Save_Path + "/.nomedia");

		// A .nomedia file makes Android's media scanner skip this folder, so the downloaded
		// images, audio and video stay out of the device's gallery and player listings.
		if(!file_1.exists()){
			// Each constructor call raises pending before start() runs, and start() returns at
			// once. All downloads in this method therefore run concurrently, one thread per
			// missing file.
			Down = new DownloadThread(fileURL2 + "/" + ".nomedia", Save_Path + "/.nomedia");
			Down.start();
		}
		
		File file_2 = new File(Save_Path + "/" + "version.txt");
		
		// version.txt comes from the key's server folder. On the matching path it was just read,
		// so this check normally finds it and starts nothing.
		if(!file_2.exists()){
			Down = new DownloadThread(fileURL + "/" + mediaKey50 + "/" + "version.txt", Save_Path + "/" + "version.txt");
			Down.start();
		}
		
		// Media names are fixed: <n>.jpg, <n>.mp3 and <n>.mp4 for n from 0 to 40. Each is
		// requested only when the local file is absent, so a file that exists is never downloaded
		// again by this method.
		File file_3 = new File(Save_Path + "/" + "0.jpg");

		if(!file_3.exists()){
			Down = new DownloadThread(fileURL + "/" + mediaKey50 + "/" + "0.jpg", Save_Path + "/" + "0.jpg");
			Down.start();
		}
		
		// Only existence is tested, not size or content, so any file present under this name
		// counts as done and is skipped.
		if(!(new File(Save_Path+"/"+"1.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"1.jpg", Save_Path+"/"+"1.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"2.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"2.jpg", Save_Path+"/"+"2.jpg");
                    Down.start();
            }


		if(!(new File(Save_Path+"/"+"3.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"3.jpg", Save_Path+"/"+"3.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"4.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"4.jpg", Save_Path+"/"+"4.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"5.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"5.jpg", Save_Path+"/"+"5.jpg");
                    Down.start();
            }


		// The blocks differ only in the number inside the name. Adding or removing a file means
		// editing both the existence check and the two paths in the constructor call.
		if(!(new File(Save_Path+"/"+"6.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"6.jpg", Save_Path+"/"+"6.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"7.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"7.jpg", Save_Path+"/"+"7.jpg");
                    Down.start();
            }


		if(!(new File(Save_Path+"/"+"8.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"8.jpg", Save_Path+"/"+"8.jpg");
                    Down.start();
            }


		if(!(new File(Save_Path+"/"+"9.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"9.jpg", Save_Path+"/"+"9.jpg");
                    Down.start();
            }

		//10,11,12,13,14,15,16,17,18,19
		
		if(!(new File(Save_Path+"/"+"10.jpg")).exists()){
                    // Images 10 to 19 follow the same pattern. No check here depends on an earlier
                    // download having finished, because each test looks only at the file system at
                    // the moment it runs.
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"10.jpg", Save_Path+"/"+"10.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"11.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"11.jpg", Save_Path+"/"+"11.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"12.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"12.jpg", Save_Path+"/"+"12.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"13.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"13.jpg", Save_Path+"/"+"13.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"14.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"14.jpg", Save_Path+"/"+"14.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"15.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"15.jpg", Save_Path+"/"+"15.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"16.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"16.jpg", Save_Path+"/"+"16.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"17.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"17.jpg", Save_Path+"/"+"17.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"18.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"18.jpg", Save_Path+"/"+"18.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"19.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"19.jpg", Save_Path+"/"+"19.jpg");
                    Down.start();
            }

		//20,21,22,23,24,25,26,27,28,29
		
		if(!(new File(Save_Path+"/"+"20.jpg")).exists()){
                    // Images 20 to 29. Every thread started here shares the one pending counter
                    // with those above.
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"20.jpg", Save_Path+"/"+"20.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"21.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"21.jpg", Save_Path+"/"+"21.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"22.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"22.jpg", Save_Path+"/"+"22.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"23.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"23.jpg", Save_Path+"/"+"23.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"24.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"24.jpg", Save_Path+"/"+"24.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"25.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"25.jpg", Save_Path+"/"+"25.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"26.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"26.jpg", Save_Path+"/"+"26.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"27.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"27.jpg", Save_Path+"/"+"27.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"28.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"28.jpg", Save_Path+"/"+"28.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"29.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"29.jpg", Save_Path+"/"+"29.jpg");
                    Down.start();
            }
		
		//30,31,32,33,34,35,36,37,38,39
		
		if(!(new File(Save_Path+"/"+"30.jpg")).exists()){
                    // Images 30 to 39. If every file is missing, this method starts 125 threads in
                    // one call: .nomedia, version.txt, and 41 files of each of the three kinds.
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"30.jpg", Save_Path+"/"+"30.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"31.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"31.jpg", Save_Path+"/"+"31.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"32.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"32.jpg", Save_Path+"/"+"32.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"33.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"33.jpg", Save_Path+"/"+"33.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"34.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"34.jpg", Save_Path+"/"+"34.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"35.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"35.jpg", Save_Path+"/"+"35.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"36.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"36.jpg", Save_Path+"/"+"36.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"37.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"37.jpg", Save_Path+"/"+"37.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"38.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"38.jpg", Save_Path+"/"+"38.jpg");
                    Down.start();
            }

		if(!(new File(Save_Path+"/"+"39.jpg")).exists()){
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"39.jpg", Save_Path+"/"+"39.jpg");
                    Down.start();
            }

		//40
		
		if(!(new File(Save_Path+"/"+"40.jpg")).exists()){
                    // 40 is the last index for every type. A file numbered 41 or higher on the
                    // server is not fetched by this method.
                    Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"40.jpg", Save_Path+"/"+"40.jpg");
                    Down.start();
            }
		
		// audio
		
		if(!(new File(Save_Path+"/"+"0.mp3")).exists()){
            // Audio files use the same server folder and local folder as the images; only the
            // extension differs.
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"0.mp3", Save_Path+"/"+"0.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"1.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"1.mp3", Save_Path+"/"+"1.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"2.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"2.mp3", Save_Path+"/"+"2.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"3.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"3.mp3", Save_Path+"/"+"3.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"4.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"4.mp3", Save_Path+"/"+"4.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"5.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"5.mp3", Save_Path+"/"+"5.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"6.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"6.mp3", Save_Path+"/"+"6.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"7.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"7.mp3", Save_Path+"/"+"7.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"8.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"8.mp3", Save_Path+"/"+"8.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"9.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"9.mp3", Save_Path+"/"+"9.mp3");
            Down.start();
		}

		//10,11,12,13,14,15,16,17,18,19
		
		if(!(new File(Save_Path+"/"+"10.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"10.mp3", Save_Path+"/"+"10.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"11.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"11.mp3", Save_Path+"/"+"11.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"12.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"12.mp3", Save_Path+"/"+"12.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"13.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"13.mp3", Save_Path+"/"+"13.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"14.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"14.mp3", Save_Path+"/"+"14.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"15.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"15.mp3", Save_Path+"/"+"15.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"16.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"16.mp3", Save_Path+"/"+"16.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"17.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"17.mp3", Save_Path+"/"+"17.mp3");
            Down.start();
		}
		
		if(!(new File(Save_Path+"/"+"18.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"18.mp3", Save_Path+"/"+"18.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"19.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"19.mp3", Save_Path+"/"+"19.mp3");
            Down.start();
		}

		//20,21,22,23,24,25,26,27,28,29
		
		if(!(new File(Save_Path+"/"+"20.mp3")).exists()){
            // These checks run on the main thread. Each exists call is a quick file-system query,
            // and more than a hundred of them run before act2 is reached.
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"20.mp3", Save_Path+"/"+"20.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"21.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"21.mp3", Save_Path+"/"+"21.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"22.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"22.mp3", Save_Path+"/"+"22.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"23.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"23.mp3", Save_Path+"/"+"23.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"24.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"24.mp3", Save_Path+"/"+"24.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"25.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"25.mp3", Save_Path+"/"+"25.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"26.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"26.mp3", Save_Path+"/"+"26.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"27.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"27.mp3", Save_Path+"/"+"27.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"28.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"28.mp3", Save_Path+"/"+"28.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"29.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"29.mp3", Save_Path+"/"+"29.mp3");
            Down.start();
		}
		
		//30,31,32,33,34,35,36,37,38,39
		
		if(!(new File(Save_Path+"/"+"30.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"30.mp3", Save_Path+"/"+"30.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"31.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"31.mp3", Save_Path+"/"+"31.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"32.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"32.mp3", Save_Path+"/"+"32.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"33.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"33.mp3", Save_Path+"/"+"33.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"34.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"34.mp3", Save_Path+"/"+"34.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"35.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"35.mp3", Save_Path+"/"+"35.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"36.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"36.mp3", Save_Path+"/"+"36.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"37.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"37.mp3", Save_Path+"/"+"37.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"38.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"38.mp3", Save_Path+"/"+"38.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"39.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"39.mp3", Save_Path+"/"+"39.mp3");
            Down.start();
		}

		//40
		
		if(!(new File(Save_Path+"/"+"40.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"40.mp3", Save_Path+"/"+"40.mp3");
            Down.start();
		}
		
		// video
		
		if(!(new File(Save_Path+"/"+"0.mp4")).exists()){
            // Video files follow the same scheme, 0.mp4 to 40.mp4 under the key's folder, each
            // fetched only when absent.
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"0.mp4", Save_Path+"/"+"0.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"1.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"1.mp4", Save_Path+"/"+"1.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"2.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"2.mp4", Save_Path+"/"+"2.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"3.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"3.mp4", Save_Path+"/"+"3.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"4.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"4.mp4", Save_Path+"/"+"4.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"5.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"5.mp4", Save_Path+"/"+"5.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"6.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"6.mp4", Save_Path+"/"+"6.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"7.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"7.mp4", Save_Path+"/"+"7.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"8.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"8.mp4", Save_Path+"/"+"8.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"9.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"9.mp4", Save_Path+"/"+"9.mp4");
            Down.start();
		}

		//10,11,12,13,14,15,16,17,18,19
		
		if(!(new File(Save_Path+"/"+"10.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"10.mp4", Save_Path+"/"+"10.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"11.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"11.mp4", Save_Path+"/"+"11.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"12.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"12.mp4", Save_Path+"/"+"12.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"13.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"13.mp4", Save_Path+"/"+"13.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"14.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"14.mp4", Save_Path+"/"+"14.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"15.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"15.mp4", Save_Path+"/"+"15.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"16.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"16.mp4", Save_Path+"/"+"16.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"17.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"17.mp4", Save_Path+"/"+"17.mp4");
            Down.start();
		}
		
		if(!(new File(Save_Path+"/"+"18.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"18.mp4", Save_Path+"/"+"18.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"19.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"19.mp4", Save_Path+"/"+"19.mp4");
            Down.start();
		}

		//20,21,22,23,24,25,26,27,28,29
		
		if(!(new File(Save_Path+"/"+"20.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"20.mp4", Save_Path+"/"+"20.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"21.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"21.mp4", Save_Path+"/"+"21.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"22.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"22.mp4", Save_Path+"/"+"22.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"23.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"23.mp4", Save_Path+"/"+"23.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"24.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"24.mp4", Save_Path+"/"+"24.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"25.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"25.mp4", Save_Path+"/"+"25.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"26.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"26.mp4", Save_Path+"/"+"26.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"27.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"27.mp4", Save_Path+"/"+"27.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"28.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"28.mp4", Save_Path+"/"+"28.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"29.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"29.mp4", Save_Path+"/"+"29.mp4");
            Down.start();
		}
		
		//30,31,32,33,34,35,36,37,38,39
		
		if(!(new File(Save_Path+"/"+"30.mp4")).exists()){
            // The hand-off in act2 waits for every counted thread, video included, so the slowest
            // single download sets when the reader opens.
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"30.mp4", Save_Path+"/"+"30.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"31.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"31.mp4", Save_Path+"/"+"31.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"32.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"32.mp4", Save_Path+"/"+"32.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"33.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"33.mp4", Save_Path+"/"+"33.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"34.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"34.mp4", Save_Path+"/"+"34.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"35.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"35.mp4", Save_Path+"/"+"35.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"36.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"36.mp4", Save_Path+"/"+"36.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"37.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"37.mp4", Save_Path+"/"+"37.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"38.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"38.mp4", Save_Path+"/"+"38.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"39.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"39.mp4", Save_Path+"/"+"39.mp4");
            Down.start();
		}

		//40
		
		if(!(new File(Save_Path+"/"+"40.mp4")).exists()){
            // Last download request of this method. From here on, in the code shown, pending only
            // falls as the threads end.
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"40.mp4", Save_Path+"/"+"40.mp4");
            Down.start();
		}
		
		// The two checks cover both results of the same test, so act2 is called whichever way it
		// comes out. act2 then waits on pending rather than on 1.jpg itself.
		if(!(new File(Save_Path+"/"+"1.jpg")).exists()){
			act2();
		}
		
		
		if((new File(Save_Path+"/"+"1.jpg")).exists()){
			act2();
		}
		                
	}
	
	// act11. 버전 불일치
	public void act11(){
		
		// Path for a changed version or a first run: the same file list as act1, each fetched only
		// when absent. After the wipe in onCreate, or with no folder content at all, most checks
		// fail, so most of the set is fetched again.
		File file_1 = new File(Save_Path + "/.nomedia");

		if(!file_1.exists()){
			Down = new DownloadThread(fileURL2 + "/" + ".nomedia", Save_Path + "/.nomedia");
			Down.start();
		}
		
		File file_2 = new File(Save_Path + "/" + "version.txt");
		
		// version.txt is written only by this download. The next launch therefore compares against
		// the server's copy once it arrives. If the download fails, its file is deleted and the
		// next launch takes this path again.
		if(!file_2.exists()){
			Down = new DownloadThread(fileURL + "/" + mediaKey50 + "/" + "version.txt", Save_Path + "/" + "version.txt");
			Down.start();
		}
		
		File file_3 = new File(Save_Path + "/" + "0.jpg");

		if(!file_3.exists()){
			Down = new DownloadThread(fileURL + "/" + mediaKey50 + "/" + "version.txt", Save_Path + "/" + "version.txt");
			Down.start();
		}
		
		// 이미지
		if(!(new File(Save_Path+"/"+"0.jpg")).exists()){
			// The image list starts here and matches act1 entry for entry. Both lists must be
			// changed together if the file set changes.
			Down = new DownloadThread(fileURL + "/" + mediaKey50 + "/" + "0.jpg", Save_Path + "/" + "0.jpg");
			Down.start();
		}
		
		if(!(new File(Save_Path+"/"+"1.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"1.jpg", Save_Path+"/"+"1.jpg");
	            Down.start();
	    }
		
		if(!(new File(Save_Path+"/"+"2.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"2.jpg", Save_Path+"/"+"2.jpg");
	            Down.start();
	    }


		if(!(new File(Save_Path+"/"+"3.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"3.jpg", Save_Path+"/"+"3.jpg");
	            Down.start();
	    }

		if(!(new File(Save_Path+"/"+"4.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"4.jpg", Save_Path+"/"+"4.jpg");
	            Down.start();
	    }

		if(!(new File(Save_Path+"/"+"5.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"5.jpg", Save_Path+"/"+"5.jpg");
	            Down.start();
	    }


		if(!(new File(Save_Path+"/"+"6.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"6.jpg", Save_Path+"/"+"6.jpg");
	            Down.start();
	    }

		if(!(new File(Save_Path+"/"+"7.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"7.jpg", Save_Path+"/"+"7.jpg");
	            Down.start();
	    }


		if(!(new File(Save_Path+"/"+"8.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"8.jpg", Save_Path+"/"+"8.jpg");
	            Down.start();
	    }


		if(!(new File(Save_Path+"/"+"9.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"9.jpg", Save_Path+"/"+"9.jpg");
	            Down.start();
	    }

		//10,11,12,13,14,15,16,17,18,19
		
		if(!(new File(Save_Path+"/"+"10.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"10.jpg", Save_Path+"/"+"10.jpg");
	            Down.start();
	    }

		if(!(new File(Save_Path+"/"+"11.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"11.jpg", Save_Path+"/"+"11.jpg");
	            Down.start();
	    }

		if(!(new File(Save_Path+"/"+"12.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"12.jpg", Save_Path+"/"+"12.jpg");
	            Down.start();
	    }

		if(!(new File(Save_Path+"/"+"13.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"13.jpg", Save_Path+"/"+"13.jpg");
	            Down.start();
	    }


		if(!(new File(Save_Path+"/"+"14.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"14.jpg", Save_Path+"/"+"14.jpg");
	            Down.start();
	    }

		if(!(new File(Save_Path+"/"+"15.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"15.jpg", Save_Path+"/"+"15.jpg");
	            Down.start();
	    }


		if(!(new File(Save_Path+"/"+"16.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"16.jpg", Save_Path+"/"+"16.jpg");
	            Down.start();
	    }


		if(!(new File(Save_Path+"/"+"17.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"17.jpg", Save_Path+"/"+"17.jpg");
	            Down.start();
	    }
		
		if(!(new File(Save_Path+"/"+"18.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"18.jpg", Save_Path+"/"+"18.jpg");
	            Down.start();
	    }


		if(!(new File(Save_Path+"/"+"19.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"19.jpg", Save_Path+"/"+"19.jpg");
	            Down.start();
	    }

		//20,21,22,23,24,25,26,27,28,29
		
		if(!(new File(Save_Path+"/"+"20.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"20.jpg", Save_Path+"/"+"20.jpg");
	            Down.start();
	    }


		if(!(new File(Save_Path+"/"+"21.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"21.jpg", Save_Path+"/"+"21.jpg");
	            Down.start();
	    }


		if(!(new File(Save_Path+"/"+"22.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"22.jpg", Save_Path+"/"+"22.jpg");
	            Down.start();
	    }


		if(!(new File(Save_Path+"/"+"23.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"23.jpg", Save_Path+"/"+"23.jpg");
	            Down.start();
	    }

		if(!(new File(Save_Path+"/"+"24.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"24.jpg", Save_Path+"/"+"24.jpg");
	            Down.start();
	    }

		if(!(new File(Save_Path+"/"+"25.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"25.jpg", Save_Path+"/"+"25.jpg");
	            Down.start();
	    }

		if(!(new File(Save_Path+"/"+"26.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"26.jpg", Save_Path+"/"+"26.jpg");
	            Down.start();
	    }

		if(!(new File(Save_Path+"/"+"27.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"27.jpg", Save_Path+"/"+"27.jpg");
	            Down.start();
	    }

		if(!(new File(Save_Path+"/"+"28.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"28.jpg", Save_Path+"/"+"28.jpg");
	            Down.start();
	    }

		if(!(new File(Save_Path+"/"+"29.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"29.jpg", Save_Path+"/"+"29.jpg");
	            Down.start();
	    }
		
		//30,31,32,33,34,35,36,37,38,39
		
		if(!(new File(Save_Path+"/"+"30.jpg")).exists()){
	            // Images 30 to 39, as in act1; only files missing after the wipe are requested.
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"30.jpg", Save_Path+"/"+"30.jpg");
	            Down.start();
	    }


		if(!(new File(Save_Path+"/"+"31.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"31.jpg", Save_Path+"/"+"31.jpg");
	            Down.start();
	    }


		if(!(new File(Save_Path+"/"+"32.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"32.jpg", Save_Path+"/"+"32.jpg");
	            Down.start();
	    }


		if(!(new File(Save_Path+"/"+"33.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"33.jpg", Save_Path+"/"+"33.jpg");
	            Down.start();
	    }


		if(!(new File(Save_Path+"/"+"34.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"34.jpg", Save_Path+"/"+"34.jpg");
	            Down.start();
	    }


		if(!(new File(Save_Path+"/"+"35.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"35.jpg", Save_Path+"/"+"35.jpg");
	            Down.start();
	    }

		if(!(new File(Save_Path+"/"+"36.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"36.jpg", Save_Path+"/"+"36.jpg");
	            Down.start();
	    }

		if(!(new File(Save_Path+"/"+"37.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"37.jpg", Save_Path+"/"+"37.jpg");
	            Down.start();
	    }

		if(!(new File(Save_Path+"/"+"38.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"38.jpg", Save_Path+"/"+"38.jpg");
	            Down.start();
	    }

		if(!(new File(Save_Path+"/"+"39.jpg")).exists()){
	            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"39.jpg", Save_Path+"/"+"39.jpg");
	            Down.start();
	    }

		//40
		
		if(!(new File(Save_Path+"/"+"40.jpg")).exists()){
                // Image 40 ends the image list, with the same upper bound as act1.
                Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"40.jpg", Save_Path+"/"+"40.jpg");
                Down.start();
        }
		
		// audio
		
		if(!(new File(Save_Path+"/"+"0.mp3")).exists()){
            // Audio 0 to 40, fetched exactly as in act1 from fileURL/<mediaKey50>/<n>.mp3.
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"0.mp3", Save_Path+"/"+"0.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"1.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"1.mp3", Save_Path+"/"+"1.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"2.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"2.mp3", Save_Path+"/"+"2.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"3.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"3.mp3", Save_Path+"/"+"3.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"4.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"4.mp3", Save_Path+"/"+"4.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"5.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"5.mp3", Save_Path+"/"+"5.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"6.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"6.mp3", Save_Path+"/"+"6.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"7.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"7.mp3", Save_Path+"/"+"7.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"8.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"8.mp3", Save_Path+"/"+"8.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"9.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"9.mp3", Save_Path+"/"+"9.mp3");
            Down.start();
		}

		//10,11,12,13,14,15,16,17,18,19
		
		if(!(new File(Save_Path+"/"+"10.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"10.mp3", Save_Path+"/"+"10.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"11.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"11.mp3", Save_Path+"/"+"11.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"12.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"12.mp3", Save_Path+"/"+"12.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"13.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"13.mp3", Save_Path+"/"+"13.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"14.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"14.mp3", Save_Path+"/"+"14.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"15.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"15.mp3", Save_Path+"/"+"15.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"16.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"16.mp3", Save_Path+"/"+"16.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"17.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"17.mp3", Save_Path+"/"+"17.mp3");
            Down.start();
		}
		
		if(!(new File(Save_Path+"/"+"18.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"18.mp3", Save_Path+"/"+"18.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"19.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"19.mp3", Save_Path+"/"+"19.mp3");
            Down.start();
		}

		//20,21,22,23,24,25,26,27,28,29
		
		if(!(new File(Save_Path+"/"+"20.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"20.mp3", Save_Path+"/"+"20.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"21.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"21.mp3", Save_Path+"/"+"21.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"22.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"22.mp3", Save_Path+"/"+"22.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"23.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"23.mp3", Save_Path+"/"+"23.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"24.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"24.mp3", Save_Path+"/"+"24.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"25.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"25.mp3", Save_Path+"/"+"25.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"26.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"26.mp3", Save_Path+"/"+"26.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"27.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"27.mp3", Save_Path+"/"+"27.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"28.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"28.mp3", Save_Path+"/"+"28.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"29.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"29.mp3", Save_Path+"/"+"29.mp3");
            Down.start();
		}
		
		//30,31,32,33,34,35,36,37,38,39
		
		if(!(new File(Save_Path+"/"+"30.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"30.mp3", Save_Path+"/"+"30.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"31.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"31.mp3", Save_Path+"/"+"31.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"32.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"32.mp3", Save_Path+"/"+"32.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"33.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"33.mp3", Save_Path+"/"+"33.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"34.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"34.mp3", Save_Path+"/"+"34.mp3");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"35.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"35.mp3", Save_Path+"/"+"35.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"36.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"36.mp3", Save_Path+"/"+"36.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"37.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"37.mp3", Save_Path+"/"+"37.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"38.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"38.mp3", Save_Path+"/"+"38.mp3");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"39.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"39.mp3", Save_Path+"/"+"39.mp3");
            Down.start();
		}

		//40
		
		if(!(new File(Save_Path+"/"+"40.mp3")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"40.mp3", Save_Path+"/"+"40.mp3");
            Down.start();
		}
		
		// video
		
		if(!(new File(Save_Path+"/"+"0.mp4")).exists()){
            // Video 0 to 40, fetched exactly as in act1 from fileURL/<mediaKey50>/<n>.mp4.
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"0.mp4", Save_Path+"/"+"0.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"1.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"1.mp4", Save_Path+"/"+"1.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"2.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"2.mp4", Save_Path+"/"+"2.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"3.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"3.mp4", Save_Path+"/"+"3.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"4.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"4.mp4", Save_Path+"/"+"4.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"5.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"5.mp4", Save_Path+"/"+"5.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"6.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"6.mp4", Save_Path+"/"+"6.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"7.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"7.mp4", Save_Path+"/"+"7.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"8.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"8.mp4", Save_Path+"/"+"8.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"9.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"9.mp4", Save_Path+"/"+"9.mp4");
            Down.start();
		}

		//10,11,12,13,14,15,16,17,18,19
		
		if(!(new File(Save_Path+"/"+"10.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"10.mp4", Save_Path+"/"+"10.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"11.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"11.mp4", Save_Path+"/"+"11.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"12.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"12.mp4", Save_Path+"/"+"12.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"13.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"13.mp4", Save_Path+"/"+"13.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"14.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"14.mp4", Save_Path+"/"+"14.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"15.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"15.mp4", Save_Path+"/"+"15.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"16.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"16.mp4", Save_Path+"/"+"16.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"17.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"17.mp4", Save_Path+"/"+"17.mp4");
            Down.start();
		}
		
		if(!(new File(Save_Path+"/"+"18.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"18.mp4", Save_Path+"/"+"18.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"19.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"19.mp4", Save_Path+"/"+"19.mp4");
            Down.start();
		}

		//20,21,22,23,24,25,26,27,28,29
		
		if(!(new File(Save_Path+"/"+"20.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"20.mp4", Save_Path+"/"+"20.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"21.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"21.mp4", Save_Path+"/"+"21.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"22.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"22.mp4", Save_Path+"/"+"22.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"23.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"23.mp4", Save_Path+"/"+"23.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"24.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"24.mp4", Save_Path+"/"+"24.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"25.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"25.mp4", Save_Path+"/"+"25.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"26.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"26.mp4", Save_Path+"/"+"26.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"27.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"27.mp4", Save_Path+"/"+"27.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"28.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"28.mp4", Save_Path+"/"+"28.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"29.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"29.mp4", Save_Path+"/"+"29.mp4");
            Down.start();
		}
		
		//30,31,32,33,34,35,36,37,38,39
		
		if(!(new File(Save_Path+"/"+"30.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"30.mp4", Save_Path+"/"+"30.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"31.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"31.mp4", Save_Path+"/"+"31.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"32.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"32.mp4", Save_Path+"/"+"32.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"33.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"33.mp4", Save_Path+"/"+"33.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"34.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"34.mp4", Save_Path+"/"+"34.mp4");
            Down.start();
		}


		if(!(new File(Save_Path+"/"+"35.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"35.mp4", Save_Path+"/"+"35.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"36.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"36.mp4", Save_Path+"/"+"36.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"37.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"37.mp4", Save_Path+"/"+"37.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"38.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"38.mp4", Save_Path+"/"+"38.mp4");
            Down.start();
		}

		if(!(new File(Save_Path+"/"+"39.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"39.mp4", Save_Path+"/"+"39.mp4");
            Down.start();
		}

		//40
		
		if(!(new File(Save_Path+"/"+"40.mp4")).exists()){
            Down = new DownloadThread(fileURL+"/"+mediaKey50+"/"+"40.mp4", Save_Path+"/"+"40.mp4");
            Down.start();
		}
		
		// Whichever result the 1.jpg test gives, one of these checks calls act3. Unlike act1, this
		// path goes through act3, with its longer first delay before the reader opens.
		if(!(new File(Save_Path+"/"+"1.jpg")).exists()){
			act3();
		}
		
		
		if((new File(Save_Path+"/"+"1.jpg")).exists()){
			act3();
		}
		
		
	}
	
	// act2
	public void act2(){
		
		
		// A Handler created with no arguments binds to the calling thread's looper, here the main
		// thread. The runnable therefore runs on the UI thread, where startActivity and view
		// changes are allowed.
		final Handler mHandler = new Handler();
	    // The first check comes 1000 ms after act2 returns. While any download is pending, the
	    // runnable re-posts itself every 1000 ms. Example: if the last download ends at 3.4 s, the
	    // checks at 1, 2 and 3 s see a count above zero, and the reader opens at the 4 s check.
	    mHandler.postDelayed(new Runnable() {
	    @Override
	    public void run() {
	    	// pending reaches zero only after every thread's finally block has run, whether the
	    	// download succeeded or failed, so a failed download does not hold up the hand-off.
	    	if(pending.get() > 0){
	    		mHandler.postDelayed(this, 1000);
	    		return;
	    	}
	    	
	    	// CurlActivity_Orgbook1 receives num set to the string "0", plus the three values this
	    	// activity was given, under the keys name_d, mp_49 and mp_50.
	    	Intent i = new Intent(FileDownNew0111_Update.this,CurlActivity_Orgbook1.class);
	    	i.putExtra("num", "0");
			i.putExtra("name_d", name);
			i.putExtra("mp_49", mediaKey49);
			i.putExtra("mp_50", mediaKey50);
			startActivity(i);    
			// finish removes this loading screen from the back stack, so pressing Back in the
			// reader does not return here.
			finish();

	     }
	     }, 1000); // 1초 후에 실행
	}
	
	//act3
	public void act3(){
		
		
		// Bound to the main thread's looper, as in act2, so the check and the view change below
		// run on the UI thread.
		final Handler mHandler = new Handler();
	    // Starts checking 10000 ms after act3 returns, then every 1000 ms while downloads remain.
	    // The reader opens no earlier than 10 s after the call, even if every download has already
	    // finished.
	    mHandler.postDelayed(new Runnable() {
	    @Override
	    public void run() {
	    	// The same zero test as act2. Until it passes, the runnable keeps re-posting itself
	    	// and the screen stays on the loading layout.
	    	if(pending.get() > 0){
	    		mHandler.postDelayed(this, 1000);
	    		return;
	    	}
	    	
	    	// The spinner is made visible only here, on the UI thread, immediately before
	    	// startActivity and finish.
	    	loadingBar.setVisibility(View.VISIBLE);
	    	
	    	// The same hand-off as act2. Both paths deliver identical extras, so the reader
	    	// receives the same values whichever branch ran.
	    	Intent i = new Intent(FileDownNew0111_Update.this,CurlActivity_Orgbook1.class);
	    	i.putExtra("num", "0");
			i.putExtra("name_d", name);
			i.putExtra("mp_49", mediaKey49);
			i.putExtra("mp_50", mediaKey50);
			startActivity(i);    
			finish();

	     }
	     }, 10000); // 10초 후에 실행
		
	}
	
	/**
	 * Returns true only when targetPath, after resolving "..", "." and symbolic links, lies
	 * strictly inside basePath. Adding the separator to the base stops a sibling with the same
	 * prefix from passing. Example: base /a/app accepts /a/app/k but rejects /a/app2/k and /a/app
	 * itself.
	 */
	private static boolean isWithinDir(String basePath, String targetPath){
		try {
			String base = new File(basePath).getCanonicalPath() + File.separator;
			return new File(targetPath).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			// getCanonicalPath can throw IOException because it queries the file system. Treating
			// that as outside keeps onCreate on the finish path.
			return false;
		}
	}
	
	/**
	 * Deletes the plain files directly inside Save_Path and leaves subdirectories, the same pass
	 * onCreate runs on a version mismatch. It is static, so it reads whatever value Save_Path
	 * currently holds.
	 */
	public static void removeDir(){
		File file = new File(Save_Path);
		File[] childFileList = file.listFiles();
		for(File childFile : childFileList)
		{
			// Only non-directory children are removed, and each delete result is ignored, as in
			// onCreate.
			if(!childFile.isDirectory())
				childFile.delete();
			
		}
	}
	
	
	
	
	/**
	 * One download per instance: copies the response body from ServerUrl into LocalPath. It is a
	 * non-static inner class, so it can reach the activity's pending counter. Constructing an
	 * instance counts it as pending even before start is called.
	 */
	class DownloadThread extends Thread{
        String ServerUrl; //파일 다운로드 경로
        String LocalPath; //로컬 저장 경로
        DownloadThread(String serverPath,String localPath){
                ServerUrl = serverPath;
                LocalPath = localPath;
                // Incrementing here rather than in run matters. The count rises synchronously
                // inside act1 or act11, before act2 or act3 post their first check, so the poller
                // never sees zero while a thread is about to start.
                pending.incrementAndGet();
        }
        @Override
        public void run() {
                // Runs off the main thread. It streams the response in chunks straight to disk and
                // lowers pending in the finally block whatever the outcome.
                URL imgurl;
                int Read;
                try {
                        imgurl = new URL(ServerUrl);
                       // For an http URL, openConnection yields an HttpURLConnection. The request
                       // is sent by the first call that needs the response, here getContentLength.
                       HttpURLConnection conn = (HttpURLConnection)imgurl.openConnection();
                        int len = conn.getContentLength();
                        // 고정 크기 버퍼 사용
                        byte[] tmpByte = new byte[8192];
                        // For an HTTP error status such as 404, HttpURLConnection throws an
                        // IOException here, before the output file is created.
                        InputStream is = conn.getInputStream();
                        File file = new File(LocalPath); 
                        // FileOutputStream creates or truncates LocalPath. The containing folder
                        // must already exist, since nothing in this method creates directories.
                        FileOutputStream fos = new FileOutputStream(file);
                        for(;;){
                                // read fills at most 8192 bytes and returns -1 at end of stream.
                                // Example: a 20000-byte body may arrive as reads of 8192, 8192 and
                                // 3616 bytes (the network may split it differently), and then -1
                                // ends the loop.
                                Read = is.read(tmpByte); 
                                if(Read <= 0){
                                        break;
                                }
                                // Only the Read bytes just filled are written, so a partly filled
                                // last chunk does not carry stale bytes from the previous read.
                                fos.write(tmpByte, 0, Read);
                           }
                        is.close();
                        fos.close();
                        conn.disconnect(); 
                        }
                 catch(MalformedURLException e) { 
                        // new URL throws this before any connection or file exists, so there is
                        // nothing to remove.
                        Log.e("ERROR1", e.getMessage());
                       }
                catch (IOException e) { 
                        // Removes any partial file, so the next existence check in act1 or act11
                        // fetches it again instead of treating it as complete. delete simply
                        // returns false when no file was created.
                        new File(LocalPath).delete();
                        Log.e("ERROR2", e.getMessage());
                        e.printStackTrace();
                       }
                finally {
                        // Runs on success and after each caught failure, keeping pending equal to
                        // the number of threads still working. act2 and act3 rely on it reaching
                        // zero.
                        pending.decrementAndGet();
                       }
                  }
	}
}
