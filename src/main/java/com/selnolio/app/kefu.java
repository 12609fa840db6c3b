/*
 * Shows a searchable list of named phone numbers that it reads from an encrypted XML data file in
 * the app's data directory. onCreate builds the menu grid and the list and sizes the list to the
 * screen. It sets xmlKey and then calls loadData, which picks the newest verified data file or
 * installs the bundled asset, decrypts it with rc4Decrypt and keeps its "page" elements in
 * pageNodes. loadPhoneNumbers turns those elements into rowData entries of name, number and search
 * key, and caches the keys in an index file. applyFilter, buildFilter and switchCategory fill the
 * visible, matched and sorted index arrays that the list adapter and onItemClick read. Each filter
 * orders its matches through a rank map, so an empty-text pass must build that map before any
 * non-empty text is filtered.
 */
package com.selnolio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import net.youmi.android.AdManager;

import org.apache.http.util.EncodingUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class kefu extends Activity implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener
{
	/**
	 * Set to this activity in onCreate; the static filterList and the menu handler cast it back to
	 * kefu, so both need onCreate to have run first.
	 */
	static Context appContext;
	/**
	 * The last text given to applyFilter; it becomes the title of the no-match dialog.
	 */
	static String currentKeyword;
	public static String dataDir = "/data/data/com.selnolio.app";
	public static String dataPath = dataDir + "/";
	/**
	 * The first line holds the installed data version, which loadData compares with versionSuffix
	 * and with versioned file names.
	 */
	public static String configFile  = dataPath + "testabc.ini";
	public static String versionFile = dataPath + "testabcappversion.ini";
	/**
	 * The first line is compared with the package version name in onCreate to choose between the
	 * welcome dialog and starting the load task at once.
	 */
	public static String welcomeFile = dataPath + "testabcdisplaywelcome.ini";
	/**
	 * The version of the bundled data asset. Its length, ten characters, is also the length a
	 * saved or file-name version must have before loadData accepts it.
	 */
	public static String versionSuffix = "2612010000";
	/**
	 * Holds the match count of the most recent applyFilter call; it is static, so every instance
	 * shares it.
	 */
	private static int matchCount = 0;
	/**
	 * The icons and the menuTexts entries pair up by index, and each grid position maps to one
	 * case, 0 to 5, in onItemClick.
	 */
	private static int[] menuIcons = new int[]{R.drawable.ic_all, R.drawable.ic_menu_search, R.drawable.ic_update, R.drawable.ic_feedback, R.drawable.ic_about, R.drawable.ic_exit};
	private static String[] menuTexts = new String[]{"", "", "", "", "", ""};

	String pendingText;
	boolean						busy;
	private String phoneNumberPath;
	private String xmlKey;
	NodeList pageNodes;
	Element currentPage;
	private BackKeyHandler backKeyHandler;
	private DTMFTwelveKeyDialerView dialerView;
	EditText 	dialerField;
	ArrayList	menuItems;
	private GridView menuGrid;
	EditText 	splashText;
	/**
	 * When true, entry[2] search keys are not computed with DigitalKeyEncoder, and the "show all"
	 * menu item uses applyFilter instead of switchCategory.
	 */
	public boolean plainKeys = true;
	private boolean initialized;
	private String xmlContent;

	Bitmap[] 					thumbnails;
	Bitmap 						unknownPicture;
	/**
	 * Each element is a String[3] of name, number and search key; the filters index it with the
	 * same positions as thumbnails and entryKeys.
	 */
	ArrayList 					entries;				
	String[] 					entryKeys;        
	Bitmap[] 					loadedImages;        
	Bitmap 						placeholderBitmap; 


	/**
	 * The current view of the list: per-entry match flags, matched indexes in data order, and
	 * matched indexes in display order. onItemClick maps a list position through sortedIndexes.
	 */
	boolean[] 					visibleFlags;      
	int[] 						matchedIndexes;
	int[] 						sortedIndexes;
       
	int 						visibleCount;


	/**
	 * Set to true while applyFilter or switchCategory swaps the visible arrays, and reset before
	 * the adapter is notified.
	 */
	public 	boolean 			filtering;
                                                            
	private int 				columnWidth, rowHeight;
	BaseAdapter 				listAdapter;

	ListView 					listView;
	String titleText;
	public ProgressDialog  updateDialog;
	public ProgressDialog  loadDialog;
	public boolean loading;
	public boolean dialogShowing;
	public boolean pendingReboot;
	public boolean pendingUpdate;
	/**
	 * One slot for each entry of the items array in switchCategory, which holds the empty text and
	 * the digits 0 to 9.
	 */
	private int[] categoryCounts;
	private boolean[][] categoryFlags;
	private int[][] categoryMatched;
	private int[][] categorySorted;
	/**
	 * The number of matches found by the last buildFilter call; only the first matchTotal cells of
	 * filterMatched are valid.
	 */
	private int  matchTotal;
	private boolean[] filterFlags;
	private int[] filterMatched;
	private int[] filterSorted;
	/**
	 * Maps an entry index to its place in collation order by name. Only an empty-text buildFilter
	 * builds it, and non-empty calls read it.
	 */
	private Map filterRank;
	private Map filterRankTemp;
	private boolean[] searchFlags;
	private int[] searchMatched;
	private int[] searchSorted;
	/**
	 * The same rank map for applyFilter. It is built by an empty-text call and read by later
	 * non-empty calls.
	 */
	private Map searchRank;
	private Map searchRankTemp;
	boolean needsRebuild;
	Bitmap[] defaultThumbs;
	Bitmap defaultBitmap;
	/**
	 * The outputs of loadPhoneNumbers, one cell for each page element.
	 */
	ArrayList 	rowData;
	String[]	rowKeys;
	Bitmap[]	rowBitmaps;
	Bitmap	iconDefault;
	boolean[]	rowLoaded;
	int[]	rowIndexes;
	int 		loadedCount;
	public boolean loadingImages;
	/**
	 * Set by extractBetween to the index of the closing parenthesis, so that the next lookup in
	 * the same text can start after it.
	 */
	private int lastPosition;
	private final Handler uiHandler = new UiHandler(this);

	static{AdManager.init("", "", 30, false);}

	public kefu()
	{
		
		// Clears every cached array and flag; columnWidth and rowHeight both start at 47.
		this.thumbnails = null; this.unknownPicture = null; this.entries = null; this.entryKeys = null; this.loadedImages = null; this.placeholderBitmap = null; this.visibleFlags = null; this.matchedIndexes = null; this.sortedIndexes = null; this.visibleCount = 0; this.filtering = false; this.columnWidth = 47; this.rowHeight = 47; this.listAdapter = null; this.listView = null;  this.titleText = ""; this.updateDialog = null; this.loadDialog = null; this.loading = false; this.dialogShowing = false; this.pendingReboot = false; this.categoryCounts = null; this.categoryFlags = null; this.categoryMatched = null; this.categorySorted = null;
	this.filterRankTemp = null;	this.searchFlags = null;	this.searchMatched = null; this.searchSorted = null; this.searchRank = null; this.searchRankTemp = null; this.needsRebuild = false; this.defaultThumbs = null; this.defaultBitmap = null; this.rowData = null; this.rowKeys = null; this.rowBitmaps = null; this.iconDefault = null; this.rowLoaded = null; this.rowIndexes = null; this.loadedCount = 0; this.loadingImages = false; this.lastPosition = 0;
	this.filterRank = null; this.initialized = false; this.xmlContent = "";
	}
	/**
	 * Returns line lineNum, counted from 1, with CR and LF removed. When the file is missing,
	 * shorter than lineNum, or lineNum is below 1, the loop ends with content null and "" is
	 * returned.
	 */
	public static String readLineAt(String filePath, int lineNum) { String content = ""; try { FileReader fr = new FileReader(filePath); BufferedReader br = new BufferedReader(fr); int lineCount = 0; while ((content = br.readLine()) != null) { lineCount++; if (lineCount == lineNum) { content = replaceAllOccurrences(content, "\n", ""); content = replaceAllOccurrences(content, "\r", ""); break; } } br.close(); } catch (Exception e) {} if (content == null) { content = ""; } return content; }
	// Returns the text inside "key=(...)" found from fromIndex on; lastPosition is set to the closing parenthesis
	private String extractBetween(String text, String key, int fromIndex) { 
	String str = "";
	// The text must be longer than the key plus the two characters "=(". For example, text
	// "xmlCode=(abc)" with key "xmlCode" gives i=0 and j=7, a substring from 9 to the ")" at 12,
	// so it returns "abc" and sets lastPosition to 12.
	if (text.length() > key.length() + 2)
	{
	int i = text.indexOf(key, fromIndex);
	int j = key.length();
	str = text.substring(i + j + 2, lastPosition = text.indexOf(")", i + j + 2));
	}
	else
	{
	// Text that is too short yields "" and rewinds lastPosition to 0, so the next search starts at
	// the beginning.
	lastPosition = 0;
	}
	return str;
	}
	/**
	 * Replaces from the last occurrence backwards, so a replacement of a different length never
	 * shifts an earlier index that is still to be used. For example, "a\nb\n" with "\n" to ""
	 * replaces at 3 to give "a\nb", then at 1 to give "ab", and the next search finds -1.
	 */
	private static String replaceAllOccurrences(String source, String target, String replacement) {
		int index = source.lastIndexOf(target);
		if (index != -1) {
			StringBuffer buffer = new StringBuffer(source);
			// 先替换最后一个
			buffer.replace(index, index + target.length(), replacement);
			while (true) {
				// 替换之前，先向前偏移一位
				index = source.lastIndexOf(target, index - 1);
				if (index == -1) {
					break;
				}
				buffer.replace(index, index + target.length(), replacement);
			}
			source = buffer.toString();
		}
		return source;
	}

	/**
	 * The name attribute becomes entry[0], the text that is sorted, displayed and searched by
	 * applyFilter.
	 */
	static String getNameAttribute(Element page) { return page.getAttribute("name"); }
	public static void removeFile(String filePath) {
		File f = new File(filePath);
		if (f.exists()) {
			f.delete();
		}
	}
	/**
	 * Builds ten digits of two-digit year, month, day, hour and minute, each zero-padded, which is
	 * the same length as versionSuffix. Calendar.MONTH counts from 0, hence the +1.
	 */
	public static String currentDateStamp() { Calendar c = Calendar.getInstance(); int year = c.get(Calendar.YEAR); int month = c.get(Calendar.MONTH) + 1; int day = c.get(Calendar.DAY_OF_MONTH); int hour = c.get(Calendar.HOUR_OF_DAY); int minute = c.get(Calendar.MINUTE); String dateStamp = String.format("%02d%02d%02d%02d%02d", year % 100, month, day, hour, minute); return dateStamp; }
	/**
	 * Routes a query to applyFilter on the activity stored in appContext.
	 */
	public static void filterList(String query) { ((kefu) appContext).applyFilter(query); }
	/**
	 * Overwrites the file with content followed by a line separator; readLineAt strips that
	 * separator when reading back. Errors are swallowed.
	 */
	public static void writeFile(String filePath, String content) { try { FileWriter fw = new FileWriter(filePath); BufferedWriter bw = new BufferedWriter(fw); bw.write(content); bw.newLine(); bw.close(); } catch (Exception e) {} }
	// Extracts the first entry of the zip archive at zipPath to outPath
	static void unzipFile(String zipPath, String outPath) {
		try {
			FileInputStream fis = new FileInputStream(zipPath);
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
			ZipEntry zipEntry = zis.getNextEntry();
			if (zipEntry != null) {
				try {
					// The entry name is only logged; the bytes go to outPath whatever the entry is
					// called.
					String entryName = "" + zipEntry;
					Log.d("", "[KEFU] " + entryName);
					byte[] buffer = new byte[4096];
					File outFile = new File(outPath);
					FileOutputStream fos = new FileOutputStream(outFile);
					BufferedOutputStream bos = new BufferedOutputStream(fos, 4096);
					int bytesRead;
					// read returns -1 at the end of the current entry, so only the first entry is
					// copied.
					while ((bytesRead = zis.read(buffer, 0, 4096)) != -1) {
						bos.write(buffer, 0, bytesRead);
					}
					bos.flush();
					bos.close();
				} catch (Exception e) {}
			}
			zis.close();
		} catch (Exception e) {}
	}
	public static int fileLength(String filePath) {
		int length = 0; 
		try {
			File f = new File(filePath);
			// File.length gives 0 for a missing file, and the result is truncated to int.
			length = (int) f.length();
		} catch (Exception e) {} 
		return length;
	}
	/**
	 * Fills a 256-entry state table, mixes it with the key characters repeated cyclically and cast
	 * to bytes, and then XORs each input character with one byte from the running table. A
	 * character equal to its table byte is kept as it is. The output has the same length as the
	 * input, and any exception yields "".
	 */
	private static String rc4Decrypt(String encrypted, String key) { String result = ""; try { int[] sBox = new int[256]; byte[] keyBytes = new byte[256]; int i = 255; while (i >= 0) { sBox[i] = i; i--; } for (int j = 0; j < 256; j++) { keyBytes[j] = (byte) key.charAt(j % key.length()); } int j = 0; for (int k = 0; k < 255; k++) { j = (j + sBox[k] + keyBytes[k]) % 256; int temp = sBox[k]; sBox[k] = sBox[j]; sBox[j] = temp; } char[] chars = encrypted.toCharArray(); char[] output = new char[chars.length]; int a = 0; int b = 0; for (int k = 0; k < chars.length; k++) { a++; a %= 256; b += sBox[a]; b %= 256; int temp = sBox[a]; sBox[a] = sBox[b]; sBox[b] = temp; int index = sBox[a] + sBox[b] % 256; index %= 256; char keyChar = (char) sBox[index]; if (chars[k] == keyChar) { output[k] = chars[k]; } else { output[k] = (char) (keyChar ^ chars[k]); } } result = new String(output); } catch (Exception e) {} return result; }
	/**
	 * Reads the whole file with a single read into a buffer of the file's length. An empty charset
	 * decodes with the platform default; otherwise EncodingUtils uses the named charset. Any error
	 * returns "".
	 */
	private String readFileText(String filePath, String charset) { 
	String content = "";
	try
	{
	File file = new File(filePath);
	FileInputStream fis = new FileInputStream(file);
	int length = (int) file.length();
	byte[] buffer = new byte[length];
	fis.read(buffer, 0, length);
	if (charset.length() == 0){content = new String(buffer);}
	else{content = EncodingUtils.getString(buffer, charset);}
	fis.close();
	}
	catch (Exception e)
	{
	}
	finally
	{
	this.busy = false;
	}
	return content;
	}
	// Picks the newest verified data file, installs the bundled one if needed, then decrypts and parses it
	private void loadData() {
		// Cleared first, so a failed decrypt or parse leaves pageNodes null, which
		// loadPhoneNumbers checks before doing anything.
		pageNodes = null; currentPage = null; needsRebuild = false;
		String currentVersion = versionSuffix;
		// A saved version is used only when it has the same length as versionSuffix; otherwise the
		// bundled version stands.
		if (fileExists(configFile)) { String savedVersion = readLineAt(configFile, 1); if (savedVersion.length() == currentVersion.length()) { currentVersion = savedVersion; } }
		String highestVersion;
		File checkFile = new File(dataDir);
		if (checkFile.isDirectory()) {
			String[] fileList = checkFile.list();
			highestVersion = currentVersion;
			for (int i = 0; i < fileList.length; i++) {
				String fileName = fileList[i];
				// A candidate is a name that contains "testabc" and is exactly as long as
				// "testabc" plus a version, which is 17 characters for ten digits. The part after
				// the first seven characters is taken as its version. configFile's name, at 11
				// characters, never qualifies.
				int startIdx = "testabc".length();
				int endIdx = ("testabc" + currentVersion).length();
				if (fileName.indexOf("testabc") != -1 && fileName.length() == endIdx) {
					String fileVersion = fileName.substring(startIdx);
					// Only a file newer than the best one so far is hashed, and it is accepted
					// only if its MD5 hex equals the first line of md5File.
					if (compareNumbers(fileVersion, highestVersion) > 0) {
						boolean verified = false;
						try {
							String filePath = dataPath + fileName;
							String fileMd5 = fileMd5(filePath);
							String storedMd5 = "";
							String md5File = dataPath + "";
							if (fileExists(md5File)) { storedMd5 = readLineAt(md5File, 1); }
							verified = fileMd5.equals(storedMd5);
						} catch (Exception e) { verified = false; } finally { this.busy = false; }
						if (verified) { highestVersion = fileVersion; }
					}
				}
			}
		} else {
			highestVersion = currentVersion;
		}
		// needsRebuild means that a verified file newer than the installed version was found.
		if (compareNumbers(highestVersion, currentVersion) > 0) { needsRebuild = true; }
		if (!needsRebuild) {
			try {
				// The bundled data and key index assets are copied only when the bundled
				// versionSuffix is at least the installed version, and versionSuffix is then
				// recorded. A newer installed version is left in place.
				if (compareNumbers(versionSuffix, currentVersion) >= 0) {
					File outFile = new File(dataPath + "testabc"); InputStream is = getResources().getAssets().open("testabc"); OutputStream os = new FileOutputStream(outFile); byte[] buffer = new byte[1024]; int bytesRead; while ((bytesRead = is.read(buffer)) > 0) { os.write(buffer, 0, bytesRead); } is.close(); os.close();
					removeFile(dataPath + "digitalKeyIndex.dat"); outFile = new File(dataPath + "digitalKeyIndex.dat"); is = getResources().getAssets().open("digitalKeyIndex.dat"); os = new FileOutputStream(outFile); buffer = new byte[1024]; while ((bytesRead = is.read(buffer)) > 0) { os.write(buffer, 0, bytesRead); } is.close(); os.close();
					writeFile(configFile, versionSuffix);
				}
			} catch (Exception e) {} finally { this.busy = false; }
		} else {
			// The verified newer file replaces "testabc" by rename, and its version becomes the
			// first line of configFile.
			try { File historicalFile = new File(dataPath + "testabc"); if (historicalFile.exists()) { historicalFile.delete(); } File versionedFile = new File(dataPath + "testabc" + highestVersion); if (versionedFile.exists()) { versionedFile.renameTo(new File(dataPath + "testabc")); } writeFile(configFile, highestVersion); } catch (Exception e) {} finally { this.busy = false; }
		}
		// When phonenumber.xml holds more than 10000 characters, its rc4Decrypt output is written
		// to testabc_generated, together with the md5Hex of that output in a separate file.
		try { String xmlPath = dataPath + "phonenumber.xml"; String savedXml = readFileText(xmlPath, "UTF-8"); if (savedXml.length() > 10000) { String encryptedContent = rc4Decrypt(savedXml, xmlKey); File newXmlFile = new File(dataPath + "testabc" + "_generated"); OutputStream os = new FileOutputStream(newXmlFile); os.write(encryptedContent.getBytes()); os.close(); FileWriter md5Writer = new FileWriter(dataPath + "testabc_generated.md5.dat"); String contentMd5 = md5Hex(encryptedContent); md5Writer.write(contentMd5); md5Writer.close(); } } catch (Exception e) {} finally { this.busy = false; }
		// The active data file is decoded with the default charset and passed through rc4Decrypt
		// with xmlKey. onCreate sets xmlKey to the phonenumber.xml path, so it must do so before
		// calling loadData.
		try { String encryptedFile = readFileText(dataPath + "testabc", ""); String decryptedContent = rc4Decrypt(encryptedFile, xmlKey); byte[] data = decryptedContent.getBytes(); xmlContent = new String(data); } catch (Exception e) {} finally { this.busy = false; }
		// pageNodes ends up holding every "page" element in document order; any parse error leaves
		// it null.
		try { DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance(); DocumentBuilder builder = factory.newDocumentBuilder(); StringReader stringReader = new StringReader(xmlContent); InputSource inputSource = new InputSource(stringReader); Document document = builder.parse(inputSource); pageNodes = document.getElementsByTagName("page"); } catch (Exception e) {} finally { this.busy = false; }
	}
	private static boolean fileExists(String filePath) { File file = new File(filePath); return file.exists(); }
	private void buildFilter(String filterText) {
		// Matches entries for one category text and fills filterFlags, filterMatched, matchTotal
		// and filterSorted. Empty text matches all entries.
		int textLen = filterText.length();
        // Text containing '0' or '1' skips the key field and is matched only against the number.
        // For example, "23" is tried on entry[2] and then on entry[1], while "10" is tried on the
        // number alone.
        boolean isDigit = (filterText.indexOf('0') != -1) || (filterText.indexOf('1') != -1);
        int total = thumbnails.length;
        filterFlags = new boolean[total];
        filterMatched = new int[total]; matchTotal = 0; filterSorted = null;                     
        for (int i = 0; i < total; ++i) {                
            filterFlags[i] = false;
			if (isDigit == false) {
				if (textLen == 0 || -1 != ((String[]) entries.get(i))[2].indexOf(filterText)) {
					filterFlags[i] = true;
					filterMatched[matchTotal] = i;
					matchTotal++;
				}
			}
            if (filterFlags[i] == false) {
                if (-1 != ((String[]) entries.get(i))[1].indexOf(filterText)) {
                    filterFlags[i] = true;
                    filterMatched[matchTotal] = i;
                    matchTotal++;
                }
            }
        }

        if (matchTotal != 0) {
            filterSorted = new int[matchTotal];
            // The empty-text pass sorts all names with the Chinese collator and builds filterRank.
            // Later passes reuse that rank, so they come out in the same name order.
            if (filterText.equals("")) { 
                String[] keys = new String[matchTotal];
                for (int counter = 0; counter < matchTotal; ++counter) {
                    keys[counter] = ((String[]) entries.get(filterMatched[counter]))[0];
                }

                Arrays.sort(keys, Collator.getInstance(Locale.CHINA));
                // Every entry index starts in this list and is removed once it is used, so two
                // entries with the same name are mapped to two different indexes.
                List tempIndices = new LinkedList();
                for (int i = 0; i < total; ++i) {
                    tempIndices.add(new Integer(i));
                }

                for (int sortBase = 0; sortBase < matchTotal; ++sortBase) {
                    if (tempIndices.isEmpty() == false) {
                        Iterator iterator = tempIndices.iterator();
                        while (iterator.hasNext()) {
                            Integer tempIndex = (Integer) iterator.next();
							int idx = tempIndex;
                            if (keys[sortBase].equals(((String[]) entries.get(idx))[0])) {
                                filterSorted[sortBase] = idx;
                                iterator.remove();
                                tempIndices.remove(tempIndex);
                                break;
                            }
                        }
                    }
                }

                filterRank = new HashMap();
                for (int ascOrder = 0; ascOrder < matchTotal; ++ascOrder) {
                    filterRank.put(filterSorted[ascOrder], ascOrder);
                }

            } else { 
                // Gathers each match's rank from the empty-text pass and orders the matches with
                // EntryValueComparator. filterRank must already exist here, so an empty-text pass
                // has to come first.
                filterRankTemp = new HashMap();
                for (int rankIndex = 0; rankIndex < matchTotal; ++rankIndex) {
                    
                    Integer rankValue = (Integer) filterRank.get(filterMatched[rankIndex]);
                    filterRankTemp.put(filterMatched[rankIndex], rankValue);
                }

                List sortedEntries = new ArrayList(filterRankTemp.entrySet());
                Collections.sort(sortedEntries, new EntryValueComparator(this));

                for (int sortedIdx = 0; sortedIdx < matchTotal; ++sortedIdx) {
                    Map.Entry entry = (Map.Entry) sortedEntries.get(sortedIdx);
                    filterSorted[sortedIdx] = (Integer) entry.getKey();
                }
                filterRankTemp = null;
            }
        }
		try {
			this.busy = (menuItems == null);
		} catch (Exception ex) {

		} finally {
			this.busy = false;
		}
    }

	/**
	 * Hashes the platform-default bytes of the input and writes each digest byte as two lowercase
	 * hex digits. For example, byte -1 becomes 255, which is "ff", and byte 10 becomes "0a". Any
	 * exception returns "".
	 */
	private static String md5Hex(String input) { String hash = ""; try { byte[] inputBytes = input.getBytes(); MessageDigest md = MessageDigest.getInstance(""); md.reset(); md.update(inputBytes); byte[] digest = md.digest(); StringBuffer hexBuffer = new StringBuffer(); for (int i = 0; i < digest.length; i++) { int unsigned = digest[i]; if (unsigned < 0) { unsigned += 256; } if (unsigned < 16) { hexBuffer.append("0"); } hexBuffer.append(Integer.toHexString(unsigned)); } hash = hexBuffer.toString(); } catch (Exception e) {} return hash; }

	
	/**
	 * Reads the whole file with one read; any error returns null.
	 */
	private static byte[] readFileBytes(String filePath) {
		byte[] bytes = null;
		try {
			File file = new File(filePath);
			FileInputStream fis = new FileInputStream(file);
			int length = (int) file.length();
			bytes = new byte[length];
			fis.read(bytes, 0, length);
			fis.close();
		} catch (Exception e) {
			bytes = null;
		}
		return bytes;
	}

	/**
	 * Hex digest of the file's bytes in the same format as md5Hex, or "" when the file is missing
	 * or hashing fails.
	 */
	private static String fileMd5(String filePath) { String md5Result = ""; if (fileExists(filePath)) { try { byte[] fileData = readFileBytes(filePath); MessageDigest md5Digest = MessageDigest.getInstance(""); md5Digest.reset(); md5Digest.update(fileData); byte[] digestBytes = md5Digest.digest(); StringBuffer hexBuffer = new StringBuffer(); for (int i = 0; i < digestBytes.length; i++) { int unsignedByte = digestBytes[i]; if (unsignedByte < 0) { unsignedByte += 256; } if (unsignedByte < 16) { hexBuffer.append("0"); } hexBuffer.append(Integer.toHexString(unsignedByte)); } md5Result = hexBuffer.toString(); } catch (Exception e) {} } return md5Result; }
	// Compares two numeric strings; a string that is not a number counts as -100
	public final int compareNumbers(String first, String second) { long firstValue = -100; long secondValue = -100; try { firstValue = Long.parseLong(first); } catch (Exception e) { firstValue = -100; } finally { this.busy = false; } try { secondValue = Long.parseLong(second); } catch (Exception e) {} finally { this.busy = false; } int result = 0; if (firstValue > secondValue) { result = 1; } else if (firstValue != secondValue) { result = -1; } return result; }
	/**
	 * Needs pageNodes from loadData and does nothing when it is null or empty. The index file
	 * holds "xmlCode=(hash)" followed by "md5(name+name)=(key)" for each page, in page order. The
	 * hash covers the index path, the decrypted XML text and the page count, so any change to the
	 * data forces a rebuild of the keys.
	 */
	public final void loadPhoneNumbers() {
		try {
			if (pageNodes != null) {
				int count = pageNodes.getLength();
				if (count != 0) {
					loadingImages = true;
					defaultThumbs = null; rowData = null; rowKeys = null; rowBitmaps = null; rowLoaded = null; rowIndexes = null; defaultBitmap = null; iconDefault = null; loadedCount = 0;
					defaultThumbs = new Bitmap[count]; rowData = new ArrayList(count); rowKeys = new String[count]; rowBitmaps = new Bitmap[count]; rowLoaded = new boolean[count]; rowIndexes = new int[count]; loadedCount = 0;
					iconDefault = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
					defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.picture_unknown);
					String indexFilePath = dataPath + "digitalKeyIndex.dat";
					String indexContent = readFileText(indexFilePath, "");
					String xmlMd5 = md5Hex(dataPath + "digitalKeyIndex.dat" + xmlContent + count);
					String codeValue = extractBetween(indexContent, "xmlCode", 0);
					// Cached lookups go forward from the end of the previous match, which works
					// because the keys were written in page order.
					int lastPos = lastPosition;
					// The key index is rebuilt when its stored code does not match the current data
					boolean rebuild;
					String xmlCodePrefix;
					if (xmlMd5.equals(codeValue)) {
						xmlCodePrefix = "";
						rebuild = false;
					} else {
						xmlCodePrefix = "xmlCode=(" + xmlMd5 + ")";
						rebuild = true;
					}
					for (int i = 0; i < count; i++) {
						currentPage = (Element) pageNodes.item(i);
						String phoneNumber = currentPage.getAttribute("number");
						String[] entry = new String[3];
						entry[0] = getNameAttribute(currentPage);
						entry[1] = phoneNumber;
						if (rebuild)
						{
							if (plainKeys == false)
							{
								entry[2] = new DigitalKeyEncoder().encode(entry[0]);
							}
							// The key's tag is the hash of the name repeated twice, so equal names
							// share a tag.
							String nameMd5 = md5Hex(entry[0] + entry[0]);
							String data = nameMd5 + "=(" + entry[2] + ")";
							xmlCodePrefix = xmlCodePrefix + data;
						}
						else
						{
							String cachedValue = extractBetween(indexContent, md5Hex(entry[0] + entry[0]), lastPos);
							lastPos = lastPosition;
							if (cachedValue.length() > 0)
							{
								entry[2] = cachedValue;
							}
							else if (plainKeys == false)
							{
								entry[2] = new DigitalKeyEncoder().encode(entry[0]);
							}
						}
						rowData.add(entry);

						// The "keys" attribute of each page is kept apart from entry;
						// showItemDialog reads the same kind of value from entryKeys.
						rowKeys[i] = currentPage.getAttribute("keys");
						this.busy = false;
						// Each row starts with the default picture and icon and is counted as
						// loaded at once.
						defaultThumbs[i] = defaultBitmap;
						rowBitmaps[i] = iconDefault;
						rowLoaded[i] = true;
						rowIndexes[i] = i;
						loadedCount += 1;
					}
					if (rebuild)
					{
						// The index file is rewritten only when the stored hash did not match, and
						// the new content replaces the old.
						FileOutputStream fos = new FileOutputStream(new File(indexFilePath));
						fos.write(xmlCodePrefix.getBytes());
						fos.close();
					}
					loadingImages = false;
				}
			}
		} catch (Exception e) {} finally {
			this.busy = false;
		}
	}

	public final void showItemDialog(int pos)
	{
		// pos is an entry index that onItemClick has already mapped through sortedIndexes, not a
		// list position.
		String nm = ((String[]) entries.get(pos))[0];
		String num = ((String[]) entries.get(pos))[1];
		String keys = "";
		if (entryKeys[pos] != null){keys = entryKeys[pos];}
		// For a number "N" and keys "K", the text passed to the copy button is "N,K".
		String copyText = "" + num + "," + keys;
		// Without keys the dialog offers only cancel and call; with keys it adds a neutral copy
		// button.
		if (keys.length() == 0)
		{
			AlertDialog.Builder dlg = new AlertDialog.Builder(this);
			dlg.setTitle("");
			dlg.setIcon(R.drawable.icon);
			dlg.setMessage("" + nm  + "" + num + "");
			dlg.setNegativeButton("", new NoOpClickListener(this));
			dlg.setPositiveButton("", new ItemCallListener(this, num));
			dlg.show();
		}else{
			AlertDialog.Builder dlg = new AlertDialog.Builder(this);
			dlg.setTitle("");
			dlg.setIcon(R.drawable.icon);
			dlg.setMessage("" + nm  + "" + num  + "");
			dlg.setNegativeButton("", new NoOpClickListener(this));
			dlg.setNeutralButton("", new ItemDialogNeutralCopyListener(this, copyText, num));
			dlg.setPositiveButton("", new ItemCallListener(this, num));
			dlg.show();
		}
		try
		{
			this.busy = (menuItems == null);
		}
		catch (Exception ex){}
		finally
		{
			this.busy = false;
		}
	}
	/**
	 * Returns 0 when FileDownloader.download gives a non-null result, -1 when it returns null, and
	 * -2 on any exception such as a bad URL or a failed connection. Any old file is deleted first.
	 */
	public final int downloadFile(String fileUrl, String outputPath){
		int result;
		try
		{
			FileDownloader downloader = new FileDownloader();
			File outputFile = new File(outputPath);
			if (outputFile.exists()) {
				outputFile.delete();
			}
			URL url = new URL(fileUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setUseCaches(false);
			InputStream inputStream = connection.getInputStream();
			if (downloader.download(outputPath, inputStream) == null){result= -1;
			}
			else{result=0;
			}}
		catch (Exception e){result= -2;
		}
		finally{this.busy = false;}
		return result;
	}
	/**
	 * Empty text matches every entry and rebuilds searchRank in collation order; other text is
	 * ordered by that rank, so the empty call must come first. The results are installed only when
	 * something matches; otherwise the previous view stays and a dialog is shown.
	 */
	public final void applyFilter(String filterText)
	{                       
		filtering=true;
		currentKeyword=filterText;
		int total = thumbnails.length; searchFlags = new boolean[total]; searchMatched = new int[total]; matchCount = 0; searchSorted = null; if (filterText.equals("")){
			for (int counter = 0; counter < total; ++counter) {searchFlags[counter] = true; searchMatched[matchCount] = counter; matchCount++; 
}
}else{
	// Spaces are removed, and each character of the keyword is searched for separately anywhere in
	// the name, with order ignored. An entry matches when every character is found. For example,
	// keyword "ab" matches name "bca", and "aa" matches any name that contains "a".
	String keyword = filterText.replaceAll(" ", ""); int keywordLen = keyword.length(); for (int i = 0; i < total; ++i) {searchFlags[i] = false; int hits = 0; for (int textIdx = 0; textIdx < keywordLen; textIdx++) { hits = (-1 != ((String[]) entries.get(i))[0].indexOf(keyword.substring(textIdx, textIdx+1))) ? (hits+1) : hits; }if (hits == keywordLen){searchFlags[i] = true; searchMatched[matchCount] = i; matchCount++; 
}
}
}

		if (matchCount != 0)
		{
			searchSorted = new int[matchCount];
			if (filterText.equals(""))
			{ 
			String[] allNames = new String[matchCount];

			for (int counter = 0; counter < matchCount; ++counter)
			{
				allNames[counter] = ((String[]) entries.get(searchMatched[counter]))[0];
			}

			Arrays.sort(allNames, Collator.getInstance(Locale.CHINA));

			// As in buildFilter, each index can be used only once, so duplicate names map to
			// distinct entries.
			List allIndices = new LinkedList();
			for (int i = 0; i < total; ++i)
			{
				allIndices.add(new Integer(i));
			}

			for (int textIdx = 0; textIdx < matchCount; ++textIdx)
			{
			if (allIndices.isEmpty() == false)
			{
			Iterator iterator = allIndices.iterator();
			while (iterator.hasNext())
			{
			Integer tempIdx = (Integer) iterator.next();
			int tempIndex = tempIdx;
			if (allNames[textIdx].equals(((String[]) entries.get(tempIndex))[0]))
			{
			searchSorted[textIdx] = tempIndex;
			iterator.remove();
			allIndices.remove(tempIdx);
			break;
			}}}}

			searchRank = new HashMap();
			for (int l = 0; l < matchCount; ++l)
			{
			searchRank.put(searchSorted[l], l);
			}
				 
			} else {     
		
			searchRankTemp = new HashMap();
			for (int l = 0; l < matchCount; ++l)
			{ 	
			Integer score = (Integer) searchRank.get(searchMatched[l]);
			searchRankTemp.put(searchMatched[l], score);
			}

			List itemList = new ArrayList(searchRankTemp.entrySet());
			Collections.sort(itemList, new EntryValueComparator(this));

			for (int l = 0; l < matchCount; ++l)
			{
			Map.Entry entry = (Map.Entry) itemList.get(l);
			searchSorted[l] = (Integer) entry.getKey();
			}         
			searchRankTemp = null;
			}
			}
		try
		{
			this.busy = (menuItems == null);
		}
		catch (Exception ex){}
		finally
		{
			this.busy = false;
		}
		String inputText = "";
		if (matchCount > 0){
		visibleCount = matchCount;
		visibleFlags = searchFlags;
		matchedIndexes = searchMatched;		
		sortedIndexes = searchSorted;
		// The dialer field is updated to show the text that produced the new view.
		if (dialerField != null)
		{inputText = filterText; if (filterText.length() == 0){inputText = "";} dialerField.setText(inputText);}
		}
		if (matchCount == 0)
		{
			AlertDialog.Builder dlg = new AlertDialog.Builder(this);
			dlg.setTitle("" + currentKeyword);
			dlg.setIcon(R.drawable.icon);
			dlg.setMessage("");
			dlg.setCancelable(false);
			dlg.setNegativeButton("", new FindClickListener(this));
			dlg.setPositiveButton("", new NoOpClickListener(this));
			dlg.show();
		}
		filtering = false;                
		// The adapter is notified even when nothing matched, so the list redraws from the arrays
		// that were kept.
		listAdapter.notifyDataSetChanged();
		try{this.busy = (menuItems == null);}
		catch (Exception ex){}
		finally{this.busy = false;}				
	}
	/**
	 * Returns 9000000 when the package lookup fails.
	 */
	public final int getVersionCode(){try{PackageManager pm = this.getPackageManager();PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);return pi.versionCode;}
	catch (Exception e){return 9000000;}
	finally{this.busy = false;}}
	/**
	 * Returns "0" when the package lookup fails; onCreate compares this value with welcomeFile.
	 */
	public final String getVersionName(){try{PackageManager pm = this.getPackageManager();PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);return pi.versionName;}
	catch (Exception e){return "0";}
	finally{this.busy = false;}}
	/**
	 * "Initialize" allocates one slot for each of the 11 items. "Cache" runs buildFilter for ""
	 * first, so filterRank exists, and then for each digit, storing each result. Any other text
	 * installs its cached slot, or a fresh buildFilter result when it is not one of the items. A
	 * lookup needs "Initialize" and then "Cache" to have run first.
	 */
	public final void switchCategory(String cat){
	String[] items = { "", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" }; 
	int itemCount = items.length; 
	if (cat.equals("Initialize")) { 
	categoryCounts = new int[itemCount]; categoryFlags = new boolean[itemCount][]; 
	categoryMatched = new int[itemCount][]; categorySorted = new int[itemCount][]; 
	} else if (cat.equals("Cache")) { 
	for (int idx = 0; idx < itemCount; idx++) { buildFilter(items[idx]); 
	categoryCounts[idx] = matchTotal; categoryFlags[idx] = filterFlags; categoryMatched[idx] = filterMatched; categorySorted[idx] = filterSorted; 
	} 
	} else { 
	filtering = true; 
	boolean found=false; for (int idx = 0; idx < itemCount; idx++) { if (items[idx].equals(cat)) { 
	visibleCount = categoryCounts[idx]; visibleFlags = categoryFlags[idx]; matchedIndexes = categoryMatched[idx]; sortedIndexes = categorySorted[idx]; found=true; break; 
	}} 
	if (found == false) { 
	buildFilter(cat); visibleCount = matchTotal; visibleFlags = filterFlags; matchedIndexes = filterMatched; sortedIndexes = filterSorted; 
	} 
	filtering = false; listAdapter.notifyDataSetChanged(); 
	} 
	try{this.busy = (menuItems == null);}catch (Exception ex) {}finally {this.busy = false;} }
	@Override public void onClick(View view){}
/**
 * The initialized flag makes a later onCreate on the same instance only call super.
 */
@Override public void onCreate(Bundle savedInstanceState) { 
	if (this.initialized == false) { 
	appContext = this; 
	super.onCreate(savedInstanceState); 
	setContentView(R.layout.main); 
	menuGrid = findViewById(R.id.grid_view); 
	menuItems = new ArrayList(); 
	for (int i = 0; i < menuIcons.length; i++) { 
	HashMap item = new HashMap(); 
	item.put("menu_image", menuIcons[i]); 
	item.put("menu_text", menuTexts[i]); 
	menuItems.add(item); 
	} 
	try { 
	this.busy = (menuItems == null); 
	} catch (Exception ex) {} finally { 
	this.busy = false; 
	} 
	// The map keys menu_image and menu_text are bound to the item_iamge and item_text views of
	// menu_item.
	SimpleAdapter adapter = new SimpleAdapter(this, menuItems, R.layout.menu_item, new String[] { "menu_image", "menu_text" }, new int[] { R.id.item_iamge, R.id.item_text }); 
	menuGrid.setAdapter(adapter); 
	menuGrid.setOnItemClickListener(this); 
	try { 
	this.busy = (menuItems == null); 
	} catch (Exception ex) {} finally { 
	this.busy = false;} 
	dialerField = findViewById(R.id.dtmfDialerField);
	// The grid is measured with an AT_MOST bound of 10000 in both directions, so its height is
	// known before layout and can be subtracted from the list height.
	if (dialerField != null)dialerField.setLongClickable(false);menuGrid.measure(View.MeasureSpec.makeMeasureSpec(10000,View.MeasureSpec.AT_MOST),View.MeasureSpec.makeMeasureSpec(10000,View.MeasureSpec.AT_MOST)); 
	int menuHeight = menuGrid.getMeasuredHeight()+10; 

	this.splashText = findViewById(R.id.splash_text);splashText.setText("\u4f7f\u7528400\u7535\u8bdd\u7c3f\n\u76f4\u8fbe\u4eba\u5de5\u670d\u52a1\u7701\u65f6\u7701\u94b1");
	this.listAdapter = new NumberListAdapter(this); 
	this.listView = findViewById(R.id.ListView01); 
	listView.setAdapter(this.listAdapter); 

	listView.setOnItemClickListener(this); 
	listView.setOnTouchListener(this); 
	Display display = getWindowManager().getDefaultDisplay(); 
	int screenHeight = display.getHeight(); 
	int screenWidth = display.getWidth(); 
	DisplayMetrics displayMetrics = new DisplayMetrics(); 
	getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); 
	// Reserves space for the dialer according to screen density. For example, density 1.5 gives
	// 100+4=104, and with an 800-pixel screen and a 90-pixel menu the list height becomes
	// 800-30-90-104=576.
	int pad = 100; 
	if (displayMetrics.density <= 0.75) { 
	pad = 38; 
	} else if (displayMetrics.density <= 1.0F) { 
	pad = 50; 
	} else if (displayMetrics.density <= 1.5) { 
	pad = 100; 
	} else if (displayMetrics.density <= 2.0F) { 
	pad = 200; 
	} else{ 
	pad = 300;
	} 
	pad = pad + 4; 
	LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams(); 
	int offset = 30; 
	layoutParams.height = screenHeight - offset -menuHeight - pad;
	listView.setLayoutParams(layoutParams); 
	this.phoneNumberPath = dataPath + "phonenumber.xml"; 
	// The decryption key is the phonenumber.xml path string; it must be set before loadData runs.
	this.xmlKey = this.phoneNumberPath; 
	writeFile(versionFile, "1"); 
	loadData(); 
	this.dialerView = findViewById(R.id.non_drawer_dtmf_dialer);
	this.backKeyHandler = new BackKeyHandler(this, this.dialerView);

	// The bottom padding reuses the same menu height and density pad as the list height.
	this.dialerView.setPadding(0, 0, 0, menuHeight/2+10+pad);
	filtering=true;
	if (plainKeys == false) { 
	switchCategory("Initialize"); 
	}  
	String seenVersion = readLineAt(welcomeFile, 1);
	// When the saved version name matches, PhoneNumberLoadTask starts at once; otherwise the
	// welcome dialog is shown and its buttons take over.
	if (seenVersion.equals(getVersionName())) { new PhoneNumberLoadTask(this, this).execute(new String[0]);}
	else{new AlertDialog.Builder(this).setTitle("").setIcon(R.drawable.icon).setMessage("\u6b22\u8fce\u4f7f\u7528\u672c\u8f6f\u4ef6\u3002"+"\n"+"\n"+"\u672c\u8f6f\u4ef6\u5e2e\u60a8\u7701\u65f6\u7701\u94b1\uff01\u53ea\u9700\u8bed\u97f3\u641c\u7d22\u7535\u8bdd\u53f7\u7801\u518d\u4f7f\u7528\u201c\u76f4\u547c\u5ba2\u670d\u201d\u5373\u53ef\uff01"+"\n"+"\u4f7f\u7528\u7559\u8a00\u53ef\u7ed9\u6211\u4eec\u610f\u89c1\u6216\u5efa\u8bae\uff1b\u70b9\u51fb\u201c\u5173\u4e8e\u201d\u53ef\u4e86\u89e3\u8f6f\u4ef6\u4f7f\u7528\u7684\u5e2e\u52a9\u4fe1\u606f\u3002").setCancelable(false).setNegativeButton("", new WelcomeCloseListener(this)).setPositiveButton("", new WelcomeSeenListener(this)).show();}
	// DEFAULT_KEYS_SEARCH_LOCAL makes typing on the activity start the local search.
	this.setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);this.initialized = true;
	try { 
	this.busy = (menuItems == null); 
	} catch (Exception ex) {} finally { 
	this.busy = false; 
	} 
	} else { 
	super.onCreate(savedInstanceState); 
	} 
	} 
@Override         
protected void onDestroy()
{SystemClock.sleep(1000); super.onDestroy(); System.exit(0);}
@Override          
public void onItemClick(AdapterView parentView, View childView, int position, long id) 
	{
		if (listView == parentView) {
			showItemDialog(sortedIndexes[position]);
		}
		if (menuGrid == parentView) {
			if (position == 0){
				com.b.a.a.a.a(appContext, "menu_showall");				
				Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
				kefu m=(kefu)appContext;
				// When plainKeys is false, the dialer text is cleared and the cached empty
				// category is shown; otherwise applyFilter is run with empty text.
				if (m.plainKeys == false) { m.backKeyHandler.dialer.setText(""); m.switchCategory(""); }
				else { m.applyFilter(""); }
			}
			if (position == 1){com.b.a.a.a.a(appContext, "menu_keyboard");onSearchRequested();}
			if (position == 2){
				com.b.a.a.a.a(appContext, "menu_update");
				dialogShowing=true;new UpdateDownloadTask(this, this).execute(new String[0]);
			}else if (position == 3){
				com.b.a.a.a.a(appContext, "menu_feedback"); 
				dialogShowing=true;
				String uri = "";
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
				startActivity(intent);
			}else if (position == 4){
				com.b.a.a.a.a(appContext, "menu_about");
				int total = 0;
				// The page count shown in the about dialog is 0 while pageNodes is null.
				if (pageNodes != null) {total = pageNodes.getLength();} dialogShowing=true;
				AlertDialog.Builder dlg = new AlertDialog.Builder(this);dlg.setTitle("400\u7535\u8bdd\u7c3f"+"\n"+"\u76f4\u8fbe\u4eba\u5de5\u670d\u52a1\u7701\u65f6\u7701\u94b1");dlg.setIcon(R.drawable.icon);
				// The message ends with the first line of configFile, the installed data version.
				String keyHint = "" + this.titleText + "" + total + "\u4e2a"+"\n"+"\u53f7\u7801\u4e0a\u6b21\u66f4\u65b0:20" + readLineAt(configFile, 1);
				dlg.setMessage(keyHint);dlg.setNegativeButton("", new DialogCloseListener(this));dlg.setNeutralButton("", new DialogCloseListener(this));dlg.setPositiveButton("", new DialogCloseListener(this));dlg.show();
			}else if (position == 5){
				dialogShowing=true;
				String message = "\u9000\u51fa\uff1f"+"\n"+"\n"+"\u63d0\u793a\uff1a\u5207\u6362\u5230\u624b\u673a\u684c\u9762\u53ef\u5feb\u901f\u56de\u6765\u3002";
				AlertDialog.Builder dlg = new AlertDialog.Builder(this);dlg.setTitle("400\u7535\u8bdd\u7c3f\n\u76f4\u8fbe\u4eba\u5de5\u670d\u52a1\u7701\u65f6\u7701\u94b1");dlg.setIcon(R.drawable.icon);dlg.setMessage(message);dlg.setNegativeButton("", new DialogCloseListener(this));dlg.setNeutralButton("", new ExitDialogNeutralListener(this));dlg.setPositiveButton("", new ExitDialogPositiveListener(this));dlg.show();
			}
		}
		try{
			this.busy = (menuItems == null);
		}catch (Exception ex){
		}finally{
			this.busy = false;
		}
	}
	/**
	 * A first back press is given to backKeyHandler first; if it does not take it, a
	 * non-cancelable exit dialog is shown. Every back key returns true, so the default finish
	 * never runs, and other keys go to super.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) { if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) { if (this.backKeyHandler != null) { boolean bHandled = false; if (this.backKeyHandler.canHandle() != false) {this.backKeyHandler.handleBack();bHandled = true;} if (bHandled == false) { dialogShowing=true;String message = "\u9000\u51fa\u8fd8\u662f\u5207\u6362\u5230\u624b\u673a\u684c\u9762\uff1f\n\n\u63d0\u793a\uff1a\u5207\u6362\u5230\u624b\u673a\u684c\u9762\u53ef\u5feb\u901f\u56de\u6765\u3002";String cancelText = "";String okText = "";String neutralText = "";AlertDialog.Builder dlg = new AlertDialog.Builder(this);dlg.setTitle("400\u7535\u8bdd\u7c3f"+ "\n"+"\u76f4\u8fbe\u4eba\u5de5\u670d\u52a1\u7701\u65f6\u7701\u94b1");dlg.setIcon(R.drawable.icon);dlg.setMessage(message);dlg.setCancelable(false);dlg.setNeutralButton(neutralText, new ExitDialogNeutralListener(this));dlg.setNegativeButton(cancelText, new DialogCloseListener(this));dlg.setPositiveButton(okText, new ExitDialogPositiveListener(this));dlg.show();}}}return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);}
/**
 * Stores the intent so that getIntent returns the newest one; only ACTION_SEARCH is examined.
 */
@Override protected void onNewIntent(Intent intent){setIntent(intent);final String action = intent.getAction();if (Intent.ACTION_SEARCH.equals(action)){final String query = intent.getStringExtra(SearchManager.QUERY);}}
@Override protected void onPause(){super.onPause();com.b.a.a.a.b(this);}
@Override protected void onResume(){super.onResume();com.b.a.a.a.a(this);}
@Override public boolean onSearchRequested() {return super.onSearchRequested();}
/**
 * Any touch on the list lets backKeyHandler handle the back step when it can. Returning false
 * leaves the touch to the list itself.
 */
@Override public boolean onTouch(View view, MotionEvent event) { if (this.backKeyHandler.canHandle() != false) { this.backKeyHandler.handleBack(); }
try { this.busy = (menuItems == null); } catch (Exception ex) {} finally { this.busy = false; } return false; }
}
