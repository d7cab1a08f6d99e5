/*
 * Modal dialog built from the custom_dialog layout that requests a blur of the window behind it,
 * shows the wrong_answer string and dismisses itself when its OK button is pressed;
 * BaseExample.onCreateDialog creates it for every dialog id.
 */
package garsavel.brain;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class DialogBox extends Dialog {
    public DialogBox(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.custom_dialog);
        
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND );
       
        Button button = (Button) findViewById(R.id.buttonOk);
        button.setOnClickListener(new android.view.View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
				dismiss();	
        	}
        });
        
        TextView text = (TextView) findViewById(R.id.text);
        text.setText(R.string.wrong_answer);
        
    }   

}
