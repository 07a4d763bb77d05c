/*
 * Contact support screen for the ambulance service, built at runtime. onCreate fills one container
 * with four ContactSection groups in a fixed order. Each group inflates a header and one row per
 * phone number, and stores the number in the row's tag. Row clicks go through the section's
 * listener to this activity's onClick, which dials the tagged number. The website and mail rows
 * are static views in the layout and open a browser and a mail composer.
 */
package com.quaneto.ui.activity.ambulanceinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class AmbulanceInfoContactActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Filled in onCreate before any section is attached; the sections append their views to it in
	 * the order they are attached.
	 */
	ViewGroup contactContainer;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_ambulance_info_contacts;
	}

	@Override
	protected int getMenuResId() {
		return 0;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ambulance_info_layout_item:
				// The tag is the plain number string that ContactSection.attachTo set on the row,
				// so the text shown is exactly what gets dialled.
				startActivity(IntentFactory.dialIntent((String) view.getTag()));
				break;
			case R.id.ll_ambulance_info_contact_website:
				startActivity(IntentFactory.webUrlIntent(this, getString(R.string.ambulance_info_contact_website)));
				break;
			case R.id.ll_ambulance_info_mail:
				// The mail intent gets empty subject and body, so only the address from resources
				// is filled in.
				startActivity(IntentFactory.mailtoIntent(getString(R.string.ambulance_info_email), "", ""));
				break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showHomeButton();
		setTitle(R.string.contact_support);

		contactContainer = (ViewGroup) findViewById(R.id.ll_ambulance_info_contact_container);

		findViewById(R.id.ll_ambulance_info_contact_website).setOnClickListener(this);
		findViewById(R.id.ll_ambulance_info_mail).setOnClickListener(this);

		// The order of the attachTo calls is the on-screen order. For example, the toll section's
		// header and its one row come before the emergency section's header and its two rows.
		final ContactSection phoneTollSection = new ContactSection(this, R.string.contacts_phone_toll_title, R.string.contacts_phone_toll);
		phoneTollSection.attachTo(contactContainer);
		// Calling setClickListener after attachTo still works, because each row's listener is the
		// section itself, which only reads clickListener when a click happens.
		phoneTollSection.setClickListener(this);

		final ContactSection phoneEmergencySection = new ContactSection(this, R.string.contact_phone_emergency_numbers_title, R.string.contact_phone_emergency_numbers_1, R.string.contact_phone_emergency_numbers_2);
		phoneEmergencySection.attachTo(contactContainer);
		phoneEmergencySection.setClickListener(this);

		final ContactSection phoneOfficeCellSection = new ContactSection(this, R.string.contact_phone_office_cell_title, R.string.contact_phone_office_cell_1);
		phoneOfficeCellSection.attachTo(contactContainer);
		phoneOfficeCellSection.setClickListener(this);

		final ContactSection phoneOfficeSection = new ContactSection(this, R.string.contact_phone_office_numbers_title, R.string.contact_phone_office_numbers_1, R.string.contact_phone_office_numbers_2, R.string.contact_phone_office_numbers_3, R.string.contact_phone_office_numbers_4);
		phoneOfficeSection.attachTo(contactContainer);
		phoneOfficeSection.setClickListener(this);
	}

	/** A titled group of phone numbers; each number row forwards its clicks to the listener. */
	private static final class ContactSection implements View.OnClickListener {

		/**
		 * Resolved to strings once in the constructor, so a section keeps the text of the context
		 * it was built with.
		 */
		private String title;
		private List<String> items;
		private LayoutInflater inflater;
		/**
		 * When null, the section ignores row clicks.
		 */
		View.OnClickListener clickListener;

		/**
		 * Items are varargs string resource ids. With none, the section shows only its header.
		 */
		public ContactSection(final Context context, int title, int... items) {
			this.title = context.getString(title);
			this.items = new ArrayList<>();
			for (int resId : items)
				this.items.add(context.getString(resId));
			this.inflater = LayoutInflater.from(context);
		}

		public void setClickListener(View.OnClickListener clickListener) {
			this.clickListener = clickListener;
		}

		@Override
		public void onClick(View view) {
			if (clickListener != null)
				clickListener.onClick(view);
		}

		public ContactSection attachTo(ViewGroup container) {
			// The header gets no click listener, so only number rows react to taps.
			final View view = inflater.inflate(R.layout.ambulance_info_contact_header, null);
			((TextView) view.findViewById(R.id.tv_ambulance_info_contacts_header)).setText(StringUtils.nullToEmpty(title));
			container.addView(view);

			for (String item : items) {
				final View section = inflater.inflate(R.layout.ambulance_info_layout_item, null);
				// The row's tag holds the number so the shared onClick can read it without knowing
				// which section the row came from.
				section.setTag(item);
				((TextView) section.findViewById(R.id.tv_ambulance_info_contacts_item)).setText(item);
				container.addView(section);
				// Each row forwards to the section, which passes the same row view on, so the
				// receiver sees the row's own id.
				section.setOnClickListener(this);
			}

			// Returns the same section so calls can be chained.
			return this;
		}
	}
}
