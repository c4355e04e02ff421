/*
 * Reads the "PREV_RESULT_KEY" preferences written by TestPageBridge to label a file's saved test:
 * "learntestsave" for a saved learn test, "fulltestfinish" when a full-test result key exists,
 * otherwise "fulltestsave" for a saved full test, and "" in every other case.
 */
package testprefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

public abstract class TestResultState {
	public static final int DEFAULT_VALUE = 0;

	public static String getTestState(AppCompatActivity activity,String fileName) {
		String status="";
		SharedPreferences sharedPreferences = activity.getSharedPreferences("PREV_RESULT_KEY", Context.MODE_PRIVATE);
		String testType=sharedPreferences.getString(fileName+"~TEST_TYPE","");
		if(testType.equals("LT")) {
			if(sharedPreferences.contains(fileName)) {
				status="learntestsave";
			}
		}else if(testType.equals("FT")) {
			if(sharedPreferences.contains(fileName+"~FULL_TEST_RESULT")) {
				status="fulltestfinish";
			}else if(sharedPreferences.contains(fileName)) {
				status="fulltestsave";
			}
		}
		return status;
	}
}
