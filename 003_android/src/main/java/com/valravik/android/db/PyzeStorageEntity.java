/*
 * Caches JSON payloads as files in an app-private "pyze" folder, one file per record, with the
 * class name, timestamp and type encoded in the file name and separated by "---". save trims the
 * folder and then writes a record. syncCachedDataWithServer sorts the cached files on a background
 * task. saveDataOnServer then reads and posts them one at a time, and each successful response
 * starts the next upload. A static flag shared by these paths blocks a second sync from starting,
 * and each path that ends a chain clears it.
 */
package com.valravik.android.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.valravik.android.PyzeManager;
import com.valravik.android.PyzeMetrics;
import com.valravik.android.service.PyzeRestAPIResponse;
import com.valravik.android.service.client.PyzePost;
import com.valravik.android.utils.Log;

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

public class PyzeStorageEntity
{
	/**
	 * Stops a second sync from starting while one is running. Every path that ends a sync must
	 * set it back to false.
	 */
	static boolean sIsSyncInProgress = false;
	/**
	 * Files sorted past this count are deleted when a sync starts, not uploaded.
	 */
	private static int NUM_CACHE_FILE_UPLOAD = 1000;
	private static final int BUFFER_SIZE = 4098;
	/**
	 * The trim runs before each write, so up to this many named files remain and the new record
	 * makes one more.
	 */
	private static final int NUM_CACHE_FILE_SAVE = 1000;

	public static final String PYZE_FOLDER = "pyze";

	private String className;
	private String jsonData;
	private int type;
	private long timestamp;

	/**
	 * Returns an empty JSONObject when no name starts with the prefix or the content is not valid
	 * JSON. The matched file is deleted in both cases, so its data can be read only once.
	 * listFiles has no defined order, so with several matches the file taken depends on the file
	 * system.
	 */
	public static JSONObject getAnyClassRelatedData(Context context, final String className)
	{
		JSONObject t = new JSONObject();
		File[] files = getPyzeStoragePath(context).listFiles(new FilenameFilter()
		{
			@Override
			public boolean accept(File dir, String name)
			{
				if (name.startsWith(className))
					return true;
				else
					return false;
			}
		});

		// listFiles returns null when the folder cannot be listed.
		if (files != null && files.length > 0)
		{
			String jsonData = PyzeStorageEntity.readFromFile(files[0]);
			try
			{
				t = new JSONObject(jsonData);
			} catch (JSONException e)
			{
				e.printStackTrace();
			} finally
			{
				files[0].delete();
			}
		}
		return t;
	}

	/**
	 * A newline is appended after every line, so the text always ends with '\n'. On a read error,
	 * whatever was read so far is returned.
	 */
	public static String readFromFile(File file)
	{
		StringBuilder text = new StringBuilder();

		try
		{
			BufferedReader br = new BufferedReader(
					new FileReader(file), BUFFER_SIZE);
			String line;

			try
			{
				while ((line = br.readLine()) != null)
				{
					text.append(line);
					text.append('\n');
				}
			} finally
			{
				br.close();
			}
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		return text.toString();
	}

	public static void save(Context ctx, PyzeStorageEntity data)
	{
		File[] files = getPyzeStoragePath(ctx).listFiles();
		Log.d("Total files on disk -- " + files.length);

		// trim cached files beyond the limit
		sortFileName(files, NUM_CACHE_FILE_SAVE);

		// Two records with the same class, timestamp and type map to the same name. createNewFile
		// then returns false, and the FileOutputStream truncates and overwrites the older content.
		File file = new File(getPyzeStoragePath(ctx), createFileName(data));

		try
		{
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			try
			{
				// getBytes encodes with the platform default charset.
				fos.write(data.getJsonData().getBytes());
				fos.flush();
			} finally
			{
				fos.close();
			}

			Log.d("file saved - " + file.getName() + " with data "
					+ data.getJsonData().toString());

		} catch (IOException e)

		{
			e.printStackTrace();
		}
	}

	/**
	 * For example, class "e", timestamp 12345 and type 0 give "e---12345---0".
	 */
	private static String createFileName(PyzeStorageEntity data)
	{
		String fName = data.getClassName() + "---" + data.getTimestamp()
				+ "---" + data.getType();
		return fName;
	}

	/**
	 * Reverses createFileName. It returns null for names without "---", and FileReadAsynctask
	 * treats that null as the end of the sync.
	 */
	private static PyzeStorageEntity createPyzeStorageEntityFromFile(File f)
	{
		PyzeStorageEntity pyzeStorageEntity = new PyzeStorageEntity();
		if (f.getName().contains("---"))
		{
			String[] split = f.getName().split("---");
			pyzeStorageEntity.setClassName(split[0]);
			pyzeStorageEntity.setJsonData(readFromFile(f));
			pyzeStorageEntity.setTimestamp(Long.parseLong(split[1]));
			pyzeStorageEntity.setType(Integer.parseInt(split[2]));

			return pyzeStorageEntity;
		} else
		{
			return null;
		}
	}

	public String getClassName()
	{
		return className;
	}

	public void setClassName(String className)
	{
		this.className = className;
	}

	public String getJsonData()
	{
		return jsonData;
	}

	public void setJsonData(String jsonData)
	{
		this.jsonData = jsonData;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	/**
	 * Keeps only names containing "---" and sorts them by the timestamp part as text, ignoring
	 * case. It then deletes every file after the first deleteFilesAfter and returns the rest.
	 * Because the comparison is on strings, timestamps sort in numeric order only when they have
	 * the same number of digits.
	 */
	private static ArrayList<File> sortFileName(File[] files,
			int deleteFilesAfter)
	{
		ArrayList<File> list = new ArrayList<File>();

		for (int i = 0; i < files.length; i++)
		{
			if (files[i].getName().contains("---"))
			{
				list.add(files[i]);
			}
		}

		Collections.sort(list, new Comparator<File>()
		{
			@Override
			public int compare(File lhs, File rhs)
			{
				String[] str1 = lhs.getName().split("---");
				String[] str2 = rhs.getName().split("---");

				// A name such as "x---" splits into one part, because split drops trailing empty
				// strings. Such names sort ahead of the rest.
				if (str1.length < 2)
				{
					return -1;
				} else if (str2.length < 2)
				{
					return 1;
				} else
				{
					return str1[1].compareToIgnoreCase(str2[1]);
				}
			}
		});

		// After a removal, i-- makes the loop look at the element that slid into slot i. For
		// example, with 1002 files and a limit of 1000, index 1000 is deleted twice and 1000 files
		// remain.
		for (int i = 0; i < list.size(); i++)
		{
			if (i >= deleteFilesAfter)
			{
				list.get(i).delete();
				list.remove(i);
				i--;
			}
		}

		return list;
	}

	/**
	 * Creates the folder on first use, so callers can list or write to it right away.
	 */
	public static File getPyzeStoragePath(Context ctx)
	{
		File pyzeStoragePath = new File(ctx.getFilesDir() + File.separator
				+ PYZE_FOLDER);
		if (!pyzeStoragePath.exists())
		{
			pyzeStoragePath.mkdirs();
			Log.d("Pyze folder created: "
					+ pyzeStoragePath.getAbsolutePath());
		}
		return pyzeStoragePath;
	}

	/**
	 * The flag is set before the task starts. Whichever step ends the chain clears it: an empty
	 * folder, no network, an unparseable file name, a failed response, or no files left.
	 */
	public static void syncCachedDataWithServer(final Context context)
	{
		if (!sIsSyncInProgress)
		{
			Log.d("Sync started");
			sIsSyncInProgress = true;
			PyzeStorageEntityListener listener = new PyzeStorageEntityListener()
			{
				public void onFileSortComplete(ArrayList<File> fileList)
				{
					saveDataOnServer(context, fileList);
				}

				// Unused at this stage, because reading happens per file in saveDataOnServer.
				public void onFileReadComplete(PyzeStorageEntity pyzeStorageEntity)
				{
				}

			};

			FileSortAsynctask fileTask = new FileSortAsynctask(listener);
			fileTask.execute(context);
		} else
		{
			Log.d("Sync is in progress");
		}

	}

	/**
	 * Lists and trims the files in doInBackground, then passes the list to the listener in
	 * onPostExecute. An empty list ends the sync here.
	 */
	private static class FileSortAsynctask extends
			AsyncTask<Context, Void, ArrayList<File>>
	{

		PyzeStorageEntityListener mListener;

		public FileSortAsynctask(PyzeStorageEntityListener listener)
		{
			this.mListener = listener;
		}

		@Override
		protected ArrayList<File> doInBackground(Context... params)
		{
			ArrayList<File> list = new ArrayList<File>();
			File[] files = getPyzeStoragePath(params[0]).listFiles();
			if (files != null && files.length > 0)

			{
				list = sortFileName(files, NUM_CACHE_FILE_UPLOAD);
			} else
			{
				Log.d("No files to sync: all data is synced to server");
			}

			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<File> result)
		{
			super.onPostExecute(result);

			// An empty result or no listener leaves nothing to upload, so the flag must be cleared
			// here or later syncs would never start.
			if (result != null && result.size() > 0 && mListener != null)
			{
				mListener.onFileSortComplete(result);
			} else
			{
				sIsSyncInProgress = false;

			}
		}
	}

	/**
	 * Uploads only files.get(0) and calls itself again from the response handler. A failed
	 * response leaves the file on disk for the next sync and ends this one.
	 */
	static void saveDataOnServer(final Context ctx,
			final ArrayList<File> files)
	{
		// Network is checked before each file, so a lost connection stops the chain after the
		// upload in progress.
		if (PyzeMetrics.haveNetworkConnection(ctx))
		{
			if (files != null && files.size() > 0)
			{
				// This same File object is removed from the list after a successful upload, so the
				// next call finds the following file at index 0.
				final File file = files.get(0);
				PyzeStorageEntityListener listener = new PyzeStorageEntityListener()
				{
					public void onFileSortComplete(ArrayList<File> fileList)
					{
					}

					public void onFileReadComplete(
							final PyzeStorageEntity pyzeStorageEntity)
					{
						try
						{
							PyzePost.PyzePyzeServiceResponseListener listener = new PyzePost.PyzePyzeServiceResponseListener()
							{
								public void handleResponse(
										PyzeRestAPIResponse response)
								{
									if (response != null
											&& !response.isFailed())
									{
										// delete the file from storage and
										// remove it from list
										file.delete();
										files.remove(file);

										// Records of class "t" also store the upload time and an
										// installed flag, in two separate commits.
										if (pyzeStorageEntity.getClassName()
												.equals("t"))
										{
											// record the time of the t post
											// in local preferences
											SharedPreferences preferences = PyzeManager
													.getPyzePreferences(ctx);
											preferences
													.edit()
													.putLong(
															"t-msSince1970",
															System.currentTimeMillis())
													.commit();

											preferences.edit()
													.putBoolean("installed",
															true).commit();
										}
									} else
									{
										Log.e("Some problem occured. Please follow the setup instructions.");
										// The file stays for the next sync; this one ends.
										sIsSyncInProgress = false;
										return;
									}

									// continue with the next file
									saveDataOnServer(ctx, files);

								}
							};

							// The entity's stored text is parsed back into a JSONObject. A parse
							// failure is handled in the catch below.
							PyzePost.save(
									ctx,
									pyzeStorageEntity.getClassName(),
									new JSONObject(pyzeStorageEntity
											.getJsonData()), listener,
									true);
						} catch (JSONException e)
						{
							e.printStackTrace();
							// A file with invalid JSON can never be sent: it is deleted and the
							// sync goes on with the next one.
							Log.d("In saveDataOnServer() method: JSON EXCEPTION");
							file.delete();
							files.remove(file);
							saveDataOnServer(ctx, files);
						}

					}
				};

				FileReadAsynctask fileTask = new FileReadAsynctask(listener,
						file);
				fileTask.execute();
			} else
			{
				sIsSyncInProgress = false;
				Log.d("In saveDataOnServer() method: Sync completed.");
			}
		} else
		{
			sIsSyncInProgress = false;
			Log.d("In saveDataOnServer() method: No network");
		}

	}

	/**
	 * Reads and parses one cached file in doInBackground. A null result, from a name without
	 * "---", ends the sync and leaves the file on disk.
	 */
	private static class FileReadAsynctask extends
			AsyncTask<Void, Void, PyzeStorageEntity>

	{
		PyzeStorageEntityListener mListener;
		File mFile;

		public FileReadAsynctask(PyzeStorageEntityListener listener, File file)
		{
			this.mListener = listener;
			this.mFile = file;
		}

		@Override
		protected PyzeStorageEntity doInBackground(Void... params)
		{
			return createPyzeStorageEntityFromFile(mFile);
		}

		@Override
		protected void onPostExecute(PyzeStorageEntity result)
		{
			super.onPostExecute(result);
			if (result != null && mListener != null)
			{
				mListener.onFileReadComplete(result);
			} else
			{
				sIsSyncInProgress = false;
			}
		}
	}

	/**
	 * Clears the flag directly. A sync still running keeps going, and a new one can then start
	 * beside it.
	 */
	public static void resetSyncStatus()
	{
		sIsSyncInProgress = false;
	}

	/**
	 * Has one callback per async stage. Each implementation here fills in only the method its
	 * stage uses.
	 */
	public interface PyzeStorageEntityListener
	{
		public void onFileSortComplete(ArrayList<File> fileList);

		public void onFileReadComplete(PyzeStorageEntity pyzeStorageObject);
	}

}
