package com.valravik.android.library.db;

import android.content.Context;
import android.os.AsyncTask;

import com.valravik.android.library.Pyze;
import com.valravik.android.library.PyzeMetrics;
import com.valravik.android.library.service.PyzeRestAPIResponse;
import com.valravik.android.library.service.client.PyzePost;
import com.valravik.android.library.utils.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class PyzeStorageEntity {
	
	public static final String PYZE_FOLDER = "pyze";
	private static final int NUM_CACHE_FILE_SAVE = 1000;
	/**
	 * An upload pass keeps at most this many of the oldest files and deletes the rest.
	 */
	private static int NUM_CACHE_FILE_UPLOAD = 1000;
	private static final int BUFFER_SIZE = 4098;
	
	private String className;
	private String jsonData;
	private int type;
	private long timestamp;
	/**
	 * This flag stops two syncs from running at once. Every path that ends a sync must set it back
	 * to false, or no later sync can start.
	 */
	static boolean sIsSyncInProgress = false;
	
	/**
	 * get data from a single file, specified by file prefix; the file is deleted afterwards
	 * @param context
	 * @param fileNamePrefix
	 * @return
	 */
	public static JSONObject getAnyClassRelatedData(Context context, final String fileNamePrefix){
		JSONObject requestData = new JSONObject();
		File[] files = getPyzeStoragePath(context).listFiles(new FilenameFilter() {
			
			@Override
			public boolean accept(File dir, String filename) {
				if(filename.startsWith(fileNamePrefix)){
					return true;
				}
				return false;
			}
		});
		// listFiles gives no order, so when several files match, any one of them may be read. The
		// others are left in place.
		if(files!=null && files.length>0){
			String storageString = readFromFile(files[0]);
			try {
				requestData = new JSONObject(storageString);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			finally{
				// The file is deleted even when its content is not valid JSON. In that case the
				// empty object is returned.
				files[0].delete();
			}
		}
		return requestData;
	}


	/**
	 * read text from the specified file
	 */
	public static String readFromFile(File cacheFile) {
	    StringBuilder text = new StringBuilder();
	
	    try {
	        BufferedReader br = new BufferedReader(new FileReader(cacheFile), BUFFER_SIZE);
	        String line;
	        try {
	            while ((line = br.readLine()) != null) {
	                text.append(line);
	                // Every line gets a newline appended, including the last one.
	                text.append('\n');
	            }
	        } finally {
	            br.close();
	        }
	    }
	    catch (FileNotFoundException e) {
	    	// On a read failure the text read so far is returned; a running sync goes on.
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
        Log.d("LENGTH", "STORAGE TEXT" + text.length());
	    return text.toString();
	}
	
	/**
	 * save event data into the pyze folder of its internal folder
	 * @param context
	 * @param pyzeStorageEntity: concreate data to be saved
	 */
	public static void save(Context context, PyzeStorageEntity pyzeStorageEntity) {
		File[] files = getPyzeStoragePath(context).listFiles();
		Log.d("total entries -- "+  files.length);
		// The folder is trimmed before the new file is written, so it can hold one more entry than
		// NUM_CACHE_FILE_SAVE.
		sortFileName(files, NUM_CACHE_FILE_SAVE );
		File file =new File(getPyzeStoragePath(context), createFileName(pyzeStorageEntity));
		
		try {
			file.createNewFile();
			FileOutputStream fOut = new FileOutputStream(file);
	        try {
	            fOut.write(pyzeStorageEntity.getJsonData().getBytes());
	            
	            fOut.flush();
	        } finally {
	            fOut.close();
	        }
			Log.d("file saved - " + file.getName() + " with data "+  pyzeStorageEntity.getJsonData().toString());
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * create file name, for saving events
	 * @param pyzeStorageEntity
	 * @return
	 */
	private static String createFileName(PyzeStorageEntity pyzeStorageEntity){
		// The name format is className---timestamp---type. createPyzeStorageEntityFromFile splits
		// on "---", so a class name containing it would shift the fields.
		return pyzeStorageEntity.getClassName() + "---"+  pyzeStorageEntity.getTimestamp() + "---"+  pyzeStorageEntity.getType();
	}
	
	
	
	
	/**
	 * interface to get fetch files for sorting data, and read files for reading data
	 * 
	 *
	 */
	public interface PyzeStorageEntityListener{
		public void onFileSortComplete(ArrayList<File> sortedFile);
		public void onFileReadComplete(PyzeStorageEntity pyzeStorageEntity);
	}
	
	
	/**
	 * aynctask to fetch all files and sort it
	 *
	 */
	private static class FileSortAsynctask extends AsyncTask<Context, Void, ArrayList<File>>{
		private PyzeStorageEntityListener mListener;

		public FileSortAsynctask(PyzeStorageEntityListener listener){
			this.mListener = listener;
		}
		
		@Override
		protected ArrayList<File> doInBackground(Context... params) {
			ArrayList<File> sortedFiles = new ArrayList<File>();
			
			File[] files = getPyzeStoragePath(params[0]).listFiles();					
			if(files!=null && files.length>0){
				Log.d("Files to be synced: " + files.length);
				sortedFiles = sortFileName(files, NUM_CACHE_FILE_UPLOAD);
				Log.d("After sort: Files to be synced: " + files.length);
			}
			else{
				Log.d("No files to sync: all data is synced to server");
			}
			
			return sortedFiles;
		}
		
		@Override
        protected void onPostExecute(ArrayList<File> sortedFiles) {
            super.onPostExecute(sortedFiles);
            // An empty folder or a missing listener ends the sync by clearing the flag.
            if(sortedFiles == null || sortedFiles.size() <=0 || mListener == null){
				sIsSyncInProgress = false;
            }
            else{
            	mListener.onFileSortComplete(sortedFiles);
            }
        }
		
	}
	
	
	private static class FileReadAsynctask extends AsyncTask<Void, Void, PyzeStorageEntity>{
		private File mFile;
		private PyzeStorageEntityListener mListener;

		
		public FileReadAsynctask(PyzeStorageEntityListener listener, File file){
			this.mListener = listener;
			mFile = file;
		}
		
		@Override
		protected PyzeStorageEntity doInBackground(Void ...params) {
			return PyzeStorageEntity.createPyzeStorageEntityFromFile(mFile);
		}
	    @Override
	    protected void onPostExecute(PyzeStorageEntity pyzeStorageEntity) {
	        super.onPostExecute(pyzeStorageEntity);
	        if(pyzeStorageEntity == null || mListener == null){
	        	sIsSyncInProgress=false;
	        	}
	        else{
	        	mListener.onFileReadComplete(pyzeStorageEntity);
	        }
	        
	    }	
	}
	/**
	 * Create PyzeStorageEntity object from file name
	 * @param file
	 * @return
	 */
	private static PyzeStorageEntity createPyzeStorageEntityFromFile(File file){
		// Returns null for names without the separator. FileReadAsynctask then clears the sync
		// flag, which ends the sync.
		PyzeStorageEntity pyzeStorageEntity = new PyzeStorageEntity();
		if(file.getName().contains("---")){
			String[] fileName = file.getName().split("---");
			pyzeStorageEntity.setClassName(fileName[0]);
			pyzeStorageEntity.setJsonData(readFromFile(file));
			pyzeStorageEntity.setTimestamp(Long.parseLong(fileName[1]));
			pyzeStorageEntity.setType(Integer.parseInt(fileName[2]));
			return pyzeStorageEntity;
		}
		return null;
	}
	
	/**
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}
	/**
	 * @param className the className to set
	 */
	public void setClassName(String className) {
		this.className = className;
	}
	/**
	 * @return the jsonData
	 */
	public String getJsonData() {
		return jsonData;
	}
	/**
	 * @param jsonData the jsonData to set
	 */
	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}
	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * @return the timestamp
	 */
	public long getTimestamp() {
		return timestamp;
	}
	/**
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	
	/**
	 * 
	 * sort File objects by the time part of their names, keep the first size files
	 * and delete the remaining ones
	 * our file name format: className ---time ---type
	 * examples: file name: Events---1450667611767---111
	 * 			file name: Traits---1450697834567---555
	 * @param files
	 * @param size
	 * @return
	 */
	private static ArrayList<File> sortFileName(File[] files, int size){
		ArrayList<File> list = new ArrayList<File>();
		
		for(int i=0; i<files.length; i++){
			// Files whose names lack the separator stay out of the list, so this method never
			// deletes them.
			if(files[i].getName().contains("---")){
				list.add(files[i]);
			}
		}
		
		// Timestamps are compared as text, so the order is chronological only while they have the
		// same number of digits. 1450667611767 sorts before 1450697834567, but a shorter number
		// would be placed by its leading digits.
		Collections.sort(list, new Comparator<File>() {
	            @Override
	            public int compare(File obj1, File obj2) {
	            	String[] obj1Parts = obj1.getName().split("---");
	            	String[] obj2Parts = obj2.getName().split("---");
	                return (obj1Parts[1].compareToIgnoreCase(obj2Parts[1]));
	            }
	        });
		
		// Every file past the first size entries (the newest ones) is deleted from disk. Removing
		// index i shifts the next file into slot i, so i-- keeps that file from being skipped.
		for(int i=0; i<list.size(); i++){
			if(i >= size){
				list.get(i).delete();
				list.remove(i);
				i--;
			}
		}
		return list;
	}
	
	/**
	 * get file path for storing cached file
	 * @param context
	 * @return
	 */
	public static File getPyzeStoragePath(Context context) {
		// The folder sits under the app's internal files directory and is created on first use.
		File file = new File(context.getFilesDir() + File.separator + PYZE_FOLDER);
		if(!file.exists()){
			file.mkdirs();		
			Log.d("Pyze folder created: " + file.getAbsolutePath());
		}
		return file;
	}


	public static void syncCachedDataWithServer(final Context context) {
		if(!sIsSyncInProgress ){
			Log.d("Sync started");
			sIsSyncInProgress = true;
			PyzeStorageEntityListener pyzeStorageEntityListener = new PyzeStorageEntityListener() {
				
				@Override
				public void onFileSortComplete(ArrayList<File> sortedFile) {
					saveDataOnServer(context, sortedFile);	
				}

				@Override
				public void onFileReadComplete(PyzeStorageEntity pyzeStorageEntity) {
				}
			};
			
			FileSortAsynctask fileSortAsynctask = new FileSortAsynctask(pyzeStorageEntityListener);
			fileSortAsynctask.execute(context);			
		}
		else {
			Log.d("Sync is in progress");
		}
	}
	
	
	/**
	 * if any unsaved data is present parse the file and store it on server, 
	 * after success delete the file
	 */
	static void saveDataOnServer(final Context context, final ArrayList<File> fileList){
		
		// Uploads the head of fileList, then calls itself again from the response handler. Only a
		// successful response removes the head file; a failed one leaves it for the next sync and
		// ends this one.
		if(PyzeMetrics.haveNetworkConnection(context)){
			if(fileList != null && fileList.size()>0){
			final File file = fileList.get(0);
				FileReadAsynctask fileReadAsynctask = new FileReadAsynctask(new PyzeStorageEntityListener() {
				
					@Override
					public void onFileSortComplete(ArrayList<File> sortedFile) {
					}
					
					@Override
					public void onFileReadComplete(final PyzeStorageEntity pyzeStorageEntity) {
						try {
							PyzePost.save(context,  pyzeStorageEntity.getClassName(),
								new JSONObject(pyzeStorageEntity.getJsonData()),
								new PyzePost.PyzePyzeServiceResponseListener() {

									@Override
									public void handleResponse(PyzeRestAPIResponse pyzeRestAPIResponse) {
										if(pyzeRestAPIResponse != null && !pyzeRestAPIResponse.isFailed() ){
											Log.d("data saved for table: " + pyzeStorageEntity.getClassName());
											file.delete();
											fileList.remove(file);
											// Traits uploads also record the upload time and the installed flag
											if(pyzeStorageEntity.getClassName().equals("Traits")){
												Pyze.getPyzePreferences(context).edit().putLong("Traits-msSince1970", System.currentTimeMillis()).commit();
												Pyze.getPyzePreferences(context).edit().putBoolean("installed", true).commit();
											}
										}
										else{
											Log.e("Some problem occured. Please follow the setup instructions.");
											sIsSyncInProgress = false;
											return;
										}
										saveDataOnServer(context, fileList);
									}						
								}, true);	
						}
						catch (JSONException e) {
							e.printStackTrace();
							// A file that does not parse as JSON can never be sent: it is
							// deleted and the sync goes on with the next one.
							Log.d("In saveDataOnServer() method: JSON EXCEPTION");
							file.delete();
							fileList.remove(file);
							saveDataOnServer(context, fileList);
							}
						}
					}, file);
				fileReadAsynctask.execute();
			}
			else{
				sIsSyncInProgress = false;
				Log.d("In saveDataOnServer() method: No files to sync: all data is synced to server");
			}

		}
		else{
			// With no network the flag is cleared and the cached files stay on disk for a later
			// sync.
			sIsSyncInProgress = false;
			Log.d("In saveDataOnServer() method: No network");
		}
	}
	
	
	/**
	 * Clears the sync-in-progress flag so that another sync can start.
	 */
	public static void resetSyncStatus() {
		sIsSyncInProgress = false;		
	}
}
