/*
 * Binds feed members and organizations to text and image views so that a tap opens the matching
 * detail screen through intents built by IntentFactory. Each binder sets the view's content and
 * click listener in one call. Some listeners read their target back from the view tag at click
 * time; others use the value captured at binding, so a later setTag call changes only the former.
 */
package com.quaneto.helpers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneto.orm.feed.Member;
import com.quaneto.orm.feed.Organization;
import com.quaneto.utils.IntentFactory;

public class ContactViewBinder {

    public static void bindContact(Member member, TextView textView) {
        textView.setText(member.getName());
        // The listener reads this tag on every click, so replacing the tag later changes which
        // profile opens.
        textView.setTag(member);
        textView.setOnClickListener(v -> {
            Member contact = (Member) v.getTag();
            v.getContext().startActivity(IntentFactory.profileDetailsForUserIntent(v.getContext(), contact));
        });
    }

    public static void bindPhone(String firstPart, String middlePart, TextView textView){
        // A null id or a null or blank label leaves the view's previous text, tag and listener
        // untouched.
        if(firstPart == null || middlePart == null || middlePart.trim().isEmpty()){
            return;
        }
        textView.setText(middlePart);
        // The label shown and the value used for navigation differ: the tag holds firstPart, which
        // is passed on as the community id.
        textView.setTag(firstPart);
        textView.setOnClickListener(v -> {
            String contactTag = (String) v.getTag();
            v.getContext().startActivity(IntentFactory.communityDetailsByIdIntent(v.getContext(),contactTag));
        });
    }

    /**
     * The click uses the captured person, not the tag. As in bindPhone, with no organization the
     * view is left as it was.
     */
    public static void bindPerson(final Organization person, TextView textView) {
        if (person == null) {
            return;
        }
        textView.setText(person.getName());
        textView.setTag(person);
        textView.setOnClickListener(v -> {
            Context context = textView.getContext();
            context.startActivity(IntentFactory.organizationIntent(context, person.getId()));
        });

    }

    public static void bindPersonClick(View view, final Organization person){
        // person is only dereferenced when the view is clicked, so it must be non-null by then.
        view.setOnClickListener(v ->
        {
            Context context = view.getContext();
            context.startActivity( IntentFactory.organizationIntent(context, person.getId()));
        });
    }

    public static void bindImageContact(ImageView view, Member member){
        view.setOnClickListener(v-> view.getContext().startActivity(IntentFactory.profileDetailsForUserIntent(view.getContext(), member)));
    }
}
