/*
 * Static helpers used across the app: HTTP requests through HttpURLConnection and the Apache
 * HttpClient, readers that turn response streams into Strings, Base64 and text formatting,
 * connectivity checks, dialogs and snackbars, and many accessors for one SharedPreferences file
 * named "Invitee". Every HTTP method blocks the calling thread until the response has been read,
 * and returns null when the request fails with an I/O error. Every preferences setter writes with
 * commit() and every getter reads that same file, so all keys share one namespace: a flag saved by
 * one boolean setter can be read back by any boolean getter. The mutable static state is the
 * reader kept in in and the shared timeout parameters.
 */
package com.lorleria.Utills;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.lorleria.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.HttpResponse;

import org.json.JSONArray;

public class Util {
    /**
     * Holds the response reader of the latest GetData call; no other method in this class touches
     * it.
     */
    private static BufferedReader in;
    /**
     * Carries the 45,000 ms connection timeout and the 45,000 ms socket read timeout that the two
     * static blocks below set when the class is loaded.
     */
    public static HttpParams httpParameters = new BasicHttpParams();

    static {
        HttpConnectionParams.setConnectionTimeout(httpParameters, 45000);
    }

    static {
        HttpConnectionParams.setSoTimeout(httpParameters, 45000);
    }

    /**
     * Sends one file plus text fields as a multipart/form-data POST and returns the body joined
     * without line breaks, or null on any exception. The file part comes first, named attach and
     * labelled image/jpg. The fields follow, one text/plain part each, in the map's iteration
     * order. A closing boundary ends the body. writeBytes keeps only the low eight bits of each
     * char, so keys, values and the file name arrive intact only if they are Latin-1 text.
     */
    public static String POSTDATAFILE(String stringUrl, Map<String, String> param, String filepath, String attach) {

        String attachmentName = attach;
        String response = null;
        String crlf = "\r\n";
        String twoHyphens = "--";
        // The boundary embeds the current time in milliseconds so that it is unlikely to occur
        // inside the file bytes, for example "*****1700000000000*****".
        String boundary = "*****" + Long.toString(System.currentTimeMillis()) + "*****";

        // The part's filename is the last path segment: "/sdcard/pics/a.jpg" splits into ["",
        // "sdcard", "pics", "a.jpg"], and str1[len - 1] is "a.jpg".
        String str1[] = filepath.split("/");
        int len = str1.length;

        try {
            File file = new File(filepath);
            FileInputStream fileInputStream = new FileInputStream(file);
            URL url = new URL(stringUrl);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("User-Agent", "Android Multipart HTTP Client 1.0");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            outputStream.writeBytes(twoHyphens + boundary + crlf);
            outputStream.writeBytes("Content-Disposition: form-data; name=\"" + attachmentName + "\"; filename=\"" + str1[len - 1] + "\"" + crlf);
            outputStream.writeBytes("Content-Type: image/jpg" + crlf);
            outputStream.writeBytes(crlf);
            // Copies the file in chunks of at most 1 MiB (1024 * 1024 bytes), sizing each chunk
            // from what available() reports.
            int bytesAvailable = fileInputStream.available();
            int maxBufferSize = 1024 * 1024;
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            byte[] buffer = new byte[bufferSize];
            int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bufferSize);
                bytesAvailable = fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            }
            outputStream.writeBytes(crlf);
            for (String key : param.keySet()) {
                String value = param.get(key);
                outputStream.writeBytes(twoHyphens + boundary + crlf);
                outputStream.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"" + crlf);
                outputStream.writeBytes("Content-Type: text/plain" + crlf);
                outputStream.writeBytes(crlf);
                outputStream.writeBytes(value);
                outputStream.writeBytes(crlf);
            }
            // The closing delimiter is the boundary with "--" on both ends; the server needs it to
            // know the body is complete.
            outputStream.writeBytes(twoHyphens + boundary + twoHyphens + crlf);
            // Reading the response code completes the request before the body is read. For a
            // status of 400 or more, getInputStream throws, and the method returns null.
            connection.getResponseCode();
            InputStream is;
            is = connection.getInputStream();
            response = convertStreamToString2(is);
            fileInputStream.close();
            is.close();
            outputStream.flush();
            outputStream.close();
            return response;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Sends a GET request and returns the response body, minus its first line, with "\n" after
     * each remaining line, or null on any exception. The name/value pairs go out only as request
     * headers. values must be at least as long as name, and a null name sends no extra headers.
     */
    public static String GetData(String url, String[] name, String[] values) {

        try {
            HttpClient httpclient = new DefaultHttpClient();
            org.apache.http.client.methods.HttpGet httpget = new org.apache.http.client.methods.HttpGet();
            httpget.setURI(new URI(url + ""));
            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            if (name != null) {
                for (int i = 0; i < name.length; i++) {
                    nameValuePairs.add(new BasicNameValuePair(name[i], values[i]));
                    httpget.addHeader(name[i], values[i]);
                }
            }
            HttpResponse response = httpclient.execute(httpget);

            // The first line is read and discarded; the rest is read through the same reader.
            in = new BufferedReader(new InputStreamReader((response.getEntity().getContent())));
            in.readLine();
            StringBuilder result = new StringBuilder();
            for (String line; (line = in.readLine()) != null; ) {
                // Every kept line, including the last, ends in "\n"; a body of "a\nb\nc" therefore
                // yields "b\nc\n".
                result.append(line).append("\n");
            }
            return result.toString();
        } catch (Exception e) {
            Log.e("rrrrrr", "Error in http connection " + e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the whole stream as UTF-8, appending "\n" after every line. On an exception or
     * OutOfMemoryError it returns the text read so far instead of throwing. It closes the stream
     * only when reading completes.
     */
    public static String convertStreamToString(InputStream s) {
        BufferedReader reader;
        StringBuilder sb = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(s, "UTF-8"));

            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            s.close();
        } catch (OutOfMemoryError oe) {
            oe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Capitalises every run of letters: the first letter becomes upper case and the rest lower
     * case. CASE_INSENSITIVE lets [a-z] match capitals too, so "hELLO wORLD" becomes "Hello World"
     * and "o'neil" becomes "O'Neil". Digits and punctuation pass through unchanged.
     */
    public static String capdata(String text) {
        String pattern = "([a-z])([a-z]*)";
        StringBuffer resultString = new StringBuffer();
        Pattern r = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher m = r.matcher(text);
        while (m.find()) {
            // The groups contain only letters, so the replacement never has the $ or \ characters
            // that appendReplacement would treat specially.
            m.appendReplacement(resultString, m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }
        m.appendTail(resultString);
        return resultString.toString();
    }

    @SuppressLint("MissingPermission")
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores a string with commit(), which writes to disk before returning, so a read right after
     * the call sees the value.
     */
    public static void saveStringInSP(Context context, String keyName, String value) {
        SharedPreferences pref = context.getSharedPreferences("Invitee", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(keyName, value);
        editor.commit();
    }

    /**
     * Returns null when the key was never saved or was removed by deleteFromSP.
     */
    public static String getStringFromSP(Context context, String keyName) {
        SharedPreferences pref = context.getSharedPreferences("Invitee", Context.MODE_PRIVATE);
        return pref.getString(keyName, null);
    }

    /**
     * Writes a boolean flag; it is read back by getconnTouchSP, which returns false for a missing
     * key.
     */
    public static void connTouchSP(Context context, String keyName, boolean value) {
        SharedPreferences pref = context.getSharedPreferences("Invitee", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(keyName, value);
        editor.commit();
    }

    public static boolean getconnTouchSP(Context context, String keyName) {
        SharedPreferences pref = context.getSharedPreferences("Invitee", Context.MODE_PRIVATE);
        return pref.getBoolean(keyName, false);
    }

    /**
     * Writes a boolean flag; it is read back by getmySelfTouchSP.
     */
    public static void mySelfTouchSP(Context context, String keyName, boolean value) {
        SharedPreferences pref = context.getSharedPreferences("Invitee", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(keyName, value);
        editor.commit();
    }

    /**
     * Writes a boolean flag; it is read back by getstatusTouchSP.
     */
    public static void statusTouchSP(Context context, String keyName, boolean value) {
        SharedPreferences pref = context.getSharedPreferences("Invitee", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(keyName, value);
        editor.commit();
    }

    public static boolean getstatusTouchSP(Context context, String keyName) {
        SharedPreferences pref = context.getSharedPreferences("Invitee", Context.MODE_PRIVATE);
        return pref.getBoolean(keyName, false);
    }

    public static boolean getmySelfTouchSP(Context context, String keyName) {
        SharedPreferences pref = context.getSharedPreferences("Invitee", Context.MODE_PRIVATE);
        return pref.getBoolean(keyName, false);
    }

    /**
     * Writes a boolean flag; it is read back by getreferTouchSP.
     */
    public static void referTouchSP(Context context, String keyName, boolean value) {
        SharedPreferences pref = context.getSharedPreferences("Invitee", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(keyName, value);
        editor.commit();

    }

    public static boolean getreferTouchSP(Context context, String keyName) {
        SharedPreferences pref = context.getSharedPreferences("Invitee", Context.MODE_PRIVATE);
        return pref.getBoolean(keyName, false);
    }

    /**
     * General boolean setter. Like the named ones above, it can overwrite any key that they use.
     */
    public static void saveBooleanInSP(Context context, String keyName, boolean value) {
        SharedPreferences pref = context.getSharedPreferences("Invitee", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(keyName, value);
        editor.commit();
    }

    public static boolean getBooleanFromSP(Context context, String keyName) {
        SharedPreferences pref = context.getSharedPreferences("Invitee", Context.MODE_PRIVATE);
        return pref.getBoolean(keyName, false);
    }

    /**
     * Removes the key whatever its type, so string getters return null for it afterwards and
     * boolean getters return false.
     */
    public static void deleteFromSP(Context context, String keyName) {
        SharedPreferences pref = context.getSharedPreferences("Invitee", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(keyName);
        editor.commit();
    }

    /**
     * Takes the five characters that start eight positions after the first space. If the first
     * space is at index 4, the code is message.substring(12, 17). Returns null when there is no
     * space. Throws StringIndexOutOfBoundsException when the message ends before start + 5.
     */
    public static String getVerificationCode(String message) {
        String code = null;
        int index = message.indexOf(" ");

        if (index != -1) {
            int start = index + 8;


            code = message.substring(start, start + 5);

        }

        return code;
    }

    /**
     * Unlike checkInternetConnection, this also counts a network that is still connecting as
     * online. When offline and showDialog is true, it shows a dialog the user cannot dismiss by
     * tapping outside. Its Settings button opens the system settings screen, and its cancel button
     * closes the dialog. The method returns false right away and does not wait for a choice.
     */
    public static boolean isOnline(Activity context, boolean showDialog) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }

        if (showDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    context);
            builder.setTitle(context.getString(R.string.app_name));
            builder.setCancelable(false);
            builder.setMessage(context
                    .getString(R.string.check_internet_connection));
            builder.setPositiveButton(context.getString(R.string.settings),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            context.startActivity(new Intent(
                                    android.provider.Settings.ACTION_SETTINGS));
                        }
                    });
            builder.setNegativeButton(
                    context.getString(android.R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
        return false;
    }

    /**
     * Shows a dialog with the app name as its title and a single "ok" button; when goBack is true,
     * that button also finishes the activity. Nothing is shown for a null activity or one that is
     * already finishing, so no dialog is attached to a window that is going away.
     */
    public static void showAlert(final Activity activity, String message,
                                 final boolean goBack) {
        if (activity != null && !activity.isFinishing()) {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(activity.getResources().getString(R.string.app_name));
            dialogBuilder.setCancelable(false);
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (goBack) {
                        activity.finish();
                    }
                }
            });
            dialogBuilder.show();
        }
    }

    /**
     * Shows a long snackbar with the given background color and centred text, looking up the text
     * view by the Material id snackbar_text. Any exception is printed and not rethrown.
     */
    public static void snackbar(View view, String msg, int color) {
        try {
            Snackbar snackbar = Snackbar
                    .make(view, msg, Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(color);
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            // setTextAlignment only exists from API 17 (JELLY_BEAN_MR1), so older versions fall
            // back to gravity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            } else {
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * flag chooses the output: true shows the same coloured snackbar as snackbar(), and false
     * shows a long Toast. context is used only for the Toast.
     */
    public static void snackbar1(View view, String msg, boolean flag, Context context, int color) {
        try {
            if (flag) {
                Snackbar snackbar = Snackbar
                        .make(view, msg, Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(color);
                TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                } else {
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                }
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                snackbar.show();
            } else {
                // A null msg shows the text "null".
                Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ORing in the flag keeps the view's other paint flags, and calling this twice leaves the text
     * as it was after the first call.
     */
    public static void strikeThroughText(TextView price) {
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Reads with the platform default charset and appends lines without any separator, so "a\nb"
     * becomes "ab". The stream is closed in the finally block even when reading fails.
     */
    private static String convertStreamToString2(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * For Encoding  the string to base 64
     */
    public static String encodeString(String input) {
        // The empty array is the fallback payload if getBytes fails, so the finally block always
        // has bytes to encode.
        byte[] encodeByte = "".getBytes();

        try {
            encodeByte = input.getBytes("UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
        } finally {
            // Base64.DEFAULT wraps long output and ends it with a newline, so "hi" encodes to
            // "aGk=\n".
            return Base64.encodeToString(encodeByte, Base64.DEFAULT);
        }
    }

    /**
     * For decoding the string
     */
    public static String decodeString(String input) {
        // Base64.decode sits outside the try, so malformed input throws IllegalArgumentException
        // to the caller instead of being caught.
        byte[] decodeString = Base64.decode(input, Base64.DEFAULT);
        String data = "";
        try {
            data = new String(decodeString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
        } finally {
            return data;
        }
    }

    /**
     * Stores a tooltip flag under the key tooltips; gettooltip returns false until it has been
     * set.
     */
    public static void tooltip(Context context, String tooltips, boolean flag_tooltip1) {

        SharedPreferences pref = context.getSharedPreferences("Invitee", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean(tooltips, flag_tooltip1);

        editor.commit();
    }

    public static boolean gettooltip(Context context, String tooltips) {
        SharedPreferences pref = context.getSharedPreferences("Invitee", Context.MODE_PRIVATE);
        return pref.getBoolean(tooltips, false);
    }

    /**
     * context must be an Activity or the cast throws ClassCastException. The keyboard is hidden
     * from the focused view's window, so the call does nothing when no view has focus.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager inputManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = ((Activity) context).getCurrentFocus();
        if (v == null)
            return;
        if (v != null) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Stores an image flag under the key ImageSave; getimageSave reads it back with false as the
     * default.
     */
    public static void imageSave(Context context, String ImageSave, boolean flag) {
        SharedPreferences pref = context.getSharedPreferences("Invitee", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(ImageSave, flag);
        editor.commit();
    }

    public static boolean getimageSave(Context context, String flag) {
        SharedPreferences pref = context.getSharedPreferences("Invitee", Context.MODE_PRIVATE);
        return pref.getBoolean(flag, false);
    }

    /**
     * Same guarded, non-cancelable dialog as showAlert, but its "ok" button only closes the dialog
     * and never finishes the activity.
     */
    public static void showAlert1(final Activity activity, String message,
                                  final boolean goBack) {
        if (activity != null && !activity.isFinishing()) {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(activity.getResources().getString(R.string.app_name));
            dialogBuilder.setCancelable(false);
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            dialogBuilder.show();
        }
    }

    /**
     * POSTs the pairs as a UTF-8 form body and also adds each pair as a request header, plus a jwt
     * header holding idhash; a null idhash is sent as the text "null". The body is read by
     * convertStreamToString. ClientProtocolException is caught before IOException because it is a
     * subclass; both return null, and only the second is printed.
     */
    public static String postDatasetheder(String url, String[] name, String[] values, String idhash) {

        try {
            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httppost = new HttpPost(url);

            httppost.setHeader("jwt", "" + idhash);
            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            if (name != null) {
                for (int i = 0; i < name.length; i++) {
                    nameValuePairs.add(new BasicNameValuePair(name[i], values[i]));
                    httppost.addHeader(name[i], values[i]);

                }
            }
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse response = httpclient.execute(httppost);
            return convertStreamToString(response.getEntity().getContent());

        } catch (org.apache.http.client.ClientProtocolException e) {

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a POST with no body and no extra headers, returning the UTF-8 body with "\n" after
     * each line, or null on I/O failure.
     */
    public static String postData(String urlPost) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost request = new HttpPost(urlPost);
        try {
            HttpResponse response = httpclient.execute(request);
            return convertStreamToString(response.getEntity().getContent());

        } catch (org.apache.http.client.ClientProtocolException e) {

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the pairs both as a UTF-8 form-encoded body and as request headers, with Content-Type
     * set to name the charset. values must be at least as long as name, or an
     * ArrayIndexOutOfBoundsException escapes, since only I/O exceptions are caught.
     */
    public static String postData(String url, String[] name, String[] values) {
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            httppost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            if (name != null) {
                for (int i = 0; i < name.length; i++) {
                    nameValuePairs.add(new BasicNameValuePair(name[i], values[i]));
                    httppost.addHeader(name[i], values[i]);
                }
            }
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse response = httpclient.execute(httppost);
            String result = convertStreamToString(response.getEntity().getContent());
            return result;

        } catch (org.apache.http.client.ClientProtocolException e) {

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts a single form field whose value is the JSON text of values. This UrlEncodedFormEntity
     * constructor takes no charset argument, unlike the other POST helpers, which pass "UTF-8".
     * Any exception, including a null values, is printed and gives null.
     */
    public static String postData1(String url, String name, JSONArray values) {

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            nameValuePairs.add(new BasicNameValuePair(name, values.toString()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            String result = convertStreamToString(response.getEntity().getContent());

            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a GET with 45,000 ms connection and read timeouts set on this request alone. The pairs
     * become headers through setHeader, which replaces an earlier header of the same name, so a
     * repeated name keeps only its last value. On IOException the request is aborted to release
     * the connection, and the method returns null.
     */
    public static String processRestGetRequest(String zstrUrl, String[] name, String[] values) {
        org.apache.http.impl.client.AbstractHttpClient httpClient = new DefaultHttpClient();
        org.apache.http.client.methods.HttpGet httpGet = new org.apache.http.client.methods.HttpGet(zstrUrl);
        BasicHttpParams requestParameters;
        requestParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(requestParameters, 45000);
        HttpConnectionParams.setSoTimeout(requestParameters, 45000);
        httpGet.setParams(requestParameters);

        if (name != null) {
            for (int i = 0; i < name.length; i++) {
                httpGet.setHeader(name[i], values[i]);
            }
        }

        try {
            HttpResponse response = httpClient.execute(httpGet);
            return convertStreamToString(response.getEntity().getContent());

        } catch (IOException e) {
            httpGet.abort();
        }
        return null;
    }

    /**
     * Shows a non-cancelable dialog whose "Ok" button runs the caller's listener and whose
     * "CANCEL" button only closes it. Both buttons close the dialog after their click, as
     * AlertDialog buttons do. Nothing is shown for a null or finishing activity.
     */
    public static void showAlerts(final Activity activity, String message, DialogInterface.OnClickListener onClickListener) {

        if (activity != null && !activity.isFinishing()) {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(activity.getResources().getString(R.string.app_name));
            dialogBuilder.setCancelable(false);
            dialogBuilder.setMessage(message);
            dialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            dialogBuilder.setPositiveButton("Ok", onClickListener);

            dialogBuilder.show();
        }
    }

}
