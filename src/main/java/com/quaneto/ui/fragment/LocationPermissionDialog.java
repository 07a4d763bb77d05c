/*
 * Shows a dialog with one button that tells its OnLocationEnabledListener to turn location on. The
 * dialog does nothing else with location.
 */
package com.quaneto.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.sarcs.members.R;

@SuppressLint("ValidFragment")
public class LocationPermissionDialog extends DialogFragment {

    /**
     * Set through the constructor, or from the host activity once the system recreated the dialog.
     */
    private OnLocationEnabledListener listener;

    public LocationPermissionDialog(){
    }

    @SuppressLint("ValidFragment")
    public LocationPermissionDialog(OnLocationEnabledListener listener){
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View dialogView = inflater.inflate(R.layout.fragment_location_permission_dialog, container, false);

        final Button enableLocation = (Button) dialogView.findViewById(R.id.btnEnableLocation);

        enableLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dialog the system recreated has no listener; its host activity is the one.
                if (listener == null) {
                    // The cast throws ClassCastException when the host activity does not implement
                    // OnLocationEnabledListener.
                    listener = (OnLocationEnabledListener) getActivity();
                }
                listener.onEnableLocation();
            }
        });



        return dialogView;
    }

    /**
     * The listener goes to the constructor and is not stored in the arguments, so only this
     * instance holds it.
     */
    public static LocationPermissionDialog newInstance(OnLocationEnabledListener listener){

        return new LocationPermissionDialog(listener);
    }

   /**
    * The single callback, fired on every tap of the enable-location button; the dialog does not
    * dismiss itself when it fires.
    */
   public interface OnLocationEnabledListener {
        void onEnableLocation();
    }

}
