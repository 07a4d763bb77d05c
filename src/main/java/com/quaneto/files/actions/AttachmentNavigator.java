/*
 * Opens the screen of the feed entity a file is attached to, choosing the screen from the attached
 * entity's feed type id. Most branches build a bare FeedItem2 that carries only the type and the
 * attached id, then start an activity from the matching IntentFactory builder. Where a builder
 * takes a source label, it is given "Files". An id with no matching feed type, or a type missing
 * from the switch, opens nothing.
 */
package com.quaneto.files.actions;

import android.app.Activity;
import android.content.Intent;

import com.quaneto.model.Entity;
import com.quaneto.k.owners.FileItem;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.ui.view.AppsListMode;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.PostExtras;

public class AttachmentNavigator {
	/**
	 * Precondition: the file's attached entity must be non-null, because it is dereferenced right
	 * away without a check. FileActionsSheet checks this before calling.
	 */
	public static void openAttachedTo(Activity activity, FileItem file) {
		FeedType feedType = FeedType.getTypeForId(file.getAttachedTo().getFeedTypeId());
		// An id that FeedType cannot map gives null, and the method returns without starting
		// anything.
		if(feedType == null) {
			return;
		}
		switch (feedType) {
			case TYPE_NEWS:
				// The item is only a carrier for type and id. Only its id is read back, to build
				// the PostExtras for the shared post details screen.
				Entity offersItem = new FeedItem2(FeedType.TYPE_NEWS);
				offersItem.id = file.getAttachedTo().getId();
				PostExtras extra = new PostExtras(offersItem.getId(), "Files", AppsListMode.GROUP_CONTEXT);
				Intent intent = IntentFactory.postDetailsIntent(activity, extra);
				activity.startActivity(intent);
				break;
			case TYPE_EVENTS:
				// Events build the item with the no-argument constructor and set the type
				// afterwards. The item still reaches the builder with both type and id set.
				FeedItem2 eventsItem = new FeedItem2();
				eventsItem.setType(FeedType.TYPE_EVENTS);
				eventsItem.id = file.getAttachedTo().getId();
				activity.startActivity(IntentFactory.eventDetailsIntent(activity, eventsItem, "Files"));
				break;
			// Posts reuse the news details screen, built straight from the attached id without an
			// item.
			case TYPE_POSTS:
				PostExtras postExtra = new PostExtras(file.getAttachedTo().getId(), "Files", AppsListMode.GROUP_CONTEXT);
				Intent postIntent = IntentFactory.postDetailsIntent(activity, postExtra);
				activity.startActivity(postIntent);
				break;
			case TYPE_GAME:
				FeedItem2 gameItem = new FeedItem2(FeedType.TYPE_GAME);
				gameItem.id = file.getAttachedTo().getId();
				activity.startActivity(IntentFactory.gameDetailsIntent(activity, gameItem));
				break;
			case TYPE_BOMA_HOTELS:
				FeedItem2 bomaItem = new FeedItem2(FeedType.TYPE_BOMA_HOTELS);
				bomaItem.id = file.getAttachedTo().getId();
				activity.startActivity(IntentFactory.bomaHotelsDetailsWithSourceIntent(activity, bomaItem, "Files"));
				break;
			case TYPE_MARKET:
				FeedItem2 marketItem = new FeedItem2(FeedType.TYPE_MARKET);
				marketItem.id = file.getAttachedTo().getId();
				activity.startActivity(IntentFactory.marketDetailsWithSourceIntent(activity, marketItem, "Files"));
				break;
			case TYPE_GIVE_BLOOD:
				// Give blood ignores the attached id and always opens the introduction screen,
				// with both flags false.
				activity.startActivity(IntentFactory.giveBloodIntroductionIntent(activity, false, false));
				break;
			case TYPE_EMERGENCY:
				FeedItem2 emergencyItem = new FeedItem2(FeedType.TYPE_EMERGENCY);
				emergencyItem.id = file.getAttachedTo().getId();
				activity.startActivity(IntentFactory.emergencyDetailsIntent(activity, emergencyItem));
				break;
			case TYPE_POLL:
				FeedItem2 pollItem = new FeedItem2(FeedType.TYPE_POLL);
				pollItem.id = file.getAttachedTo().getId();
				activity.startActivity(IntentFactory.pollDescriptionIntent(activity, pollItem, "Files"));
				break;
			case TYPE_PROJECT:
				FeedItem2 projectItem = new FeedItem2(FeedType.TYPE_PROJECT);
				projectItem.id = file.getAttachedTo().getId();
				activity.startActivity(IntentFactory.projectDetailsWithSourceIntent(activity, projectItem, "Files"));
				break;
			case TYPE_TRAINING:
				FeedItem2 trainingItem = new FeedItem2(FeedType.TYPE_TRAINING);
				trainingItem.id = file.getAttachedTo().getId();
				activity.startActivity(IntentFactory.trainingDetailsIntent(activity, trainingItem));
				break;
		}
	}
}
