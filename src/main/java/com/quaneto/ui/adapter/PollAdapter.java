/*
 * Renders one poll's options as rows and lets the user vote by checking an option's radio button.
 * loadData derives the option list, the vote total, whether voting is open and which row layout to
 * use. getItemViewType, onCreateViewHolder, the holder constructor and onBindViewHolder all branch
 * on the same showAnswers, readOnly and showMix flags, so they must stay consistent. A check
 * updates the counts locally, stores the choice in pollResult and starts a SubmitThread, which
 * posts the store call to the handler. Success records the vote; failure restores the earlier
 * counts and vote.
 */
package com.quaneto.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.model.PollOption;
import com.quaneto.q.e.update.KeyValueParams;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PollAdapter extends RecyclerView.Adapter<PollAdapter.PollViewHolder> {


    private FeedItem2 poll;
    private List<PollOption> options;
    private Handler handler;
    /**
     * Sum of all option vote counts, used as the maximum of every progress bar. It is recomputed
     * after each local vote and on rollback.
     */
    private int totalVotes = 0;
    private boolean readOnly;
    private boolean canVote;
    private ThemeViewStyler viewBinder;
    /**
     * The latest choice made here: the key is the poll id and the value is the chosen option id.
     * It stays null until the first check.
     */
    private KeyValueParams pollResult;
    private UpdateModelTask pollStore;
    private Activity activity;
    private final PollListener listener;


    private boolean showAnswers = false;
    private boolean showMix = false;

    /**
     * Maps a row position to whether its radio is checked. Once a position is present, its entry
     * overrides the poll's stored voted option id during binding.
     */
    private Map<Integer, Boolean> checkedStates;


    public PollAdapter(Activity activity, FeedItem2 poll, boolean readOnly, UpdateModelTask pollStore){
        this.poll = poll;
        this.readOnly = readOnly;
        this.activity = activity;
        this.pollStore = pollStore;
        this.listener = null;
        loadData();
    }

    public PollAdapter(Activity activity, FeedItem2 poll, boolean readOnly, UpdateModelTask pollStore, PollListener listener){
        this.poll = poll;
        this.readOnly = readOnly;
        this.activity = activity;
        this.pollStore = pollStore;
        this.listener = listener;
        loadData();
    }

    @Override
    public int getItemCount() {
        // options is filled by loadData, which both constructors call.
        return options.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so the view type is simply the layout id picked from the
        // adapter-wide flags.
        if (showAnswers)
            return R.layout.poll_list_item_answers;

        else if (!readOnly && !showMix)
            return R.layout.poll_list_item_questions;

        else
            return R.layout.poll_list_item_mix;
    }

    public void loadData() {
        PositionInApplication app = (PositionInApplication) activity.getApplicationContext();
        final ThemeProvider themeProvider = app.getThemeProvider();
        viewBinder = new LightViewStyler(themeProvider.getTheme());

        // Options are kept only when the array is non-null and non-empty. Arrays.asList wraps the
        // array, giving a fixed-size list that still allows set, which the error rollback uses.
        if (poll.getOptions() != null && (poll.getOptions() == null || poll.getOptions().length != 0))
                options = Arrays.asList(poll.getOptions());
        else
            options = new ArrayList<>();

        checkedStates = new HashMap<>();
        // The Handler binds to the looper of the thread running loadData, and SubmitThread posts
        // the store call there.
        handler = new Handler();
        totalVotes = 0;
        // Example: option counts 3, 5 and 2 give totalVotes 10, so each bar's max is 10 and the
        // second bar shows 5.
        for (PollOption option : options) {
            totalVotes += option.getVotesCount();
        }

        // Voting is open when there is no end date. Otherwise canVote is the negation of
        // DateFormatUtils.isNotInFuture on the end date.
        if (poll.getEndDate() == null)
            canVote = true;
        else
            canVote = !DateFormatUtils.isNotInFuture(poll.getEndDate());

        // The five branches cover every combination. The mix layout is chosen when readOnly is
        // set, or when results publish after completion and voting is closed; otherwise the
        // question layout is used. Example: publish after completion, no end date and not
        // read-only give canVote true and reach the fourth branch, so showMix is false.
        if (poll.isPublishAfterCompletion() && !canVote) {
            showAnswers = false;
            showMix = true;
        }
        else if (!poll.isPublishAfterCompletion() && !readOnly) {
            showAnswers = false;
            showMix = false;
        }
        else if (!poll.isPublishAfterCompletion() && readOnly) {
            showAnswers = false;
            showMix = true;
        }
        else if (poll.isPublishAfterCompletion() && canVote && !readOnly) {
            showAnswers = false;
            showMix = false;
        }
        else if (poll.isPublishAfterCompletion() && canVote && readOnly) {
            showAnswers = false;
            showMix = true;
        }
    }

    public boolean canVote() {
        return canVote;
    }


    @Override
    public PollViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case R.layout.poll_list_item_answers:
                // the answers holder is built but the mix holder below is returned
                new PollViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.poll_list_item_answers, viewGroup, false), showAnswers, readOnly, showMix);
                break;

            case R.layout.poll_list_item_mix:
                // Leaves the switch so the return below inflates the mix layout.
                break;

            default:
                // Any other view type gets a holder on the question layout.
                return new PollViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.poll_list_item_questions, viewGroup, false), showAnswers, readOnly, showMix);
        }

        return new PollViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.poll_list_item_mix, viewGroup, false), showAnswers, readOnly, showMix);
    }

    public static class PollViewHolder extends RecyclerView.ViewHolder {

        RadioButton radio;
        ProgressBar progress;
        TextView name;
        TextView value;
        /** The bar's drawable from its layout, the one an option that is not the vote shows. */
        Drawable unvotedBar;

        /**
         * The flags select which child views are looked up, so a holder's fields exist only for
         * its own layout. The rest stay null, and binding must branch on the same flags.
         */
        public PollViewHolder(View itemView, boolean showAnswers, boolean readOnly, boolean showMix) {
            super(itemView);

            PositionInApplication app = (PositionInApplication) itemView.getContext().getApplicationContext();
            final ThemeProvider themeProvider = app.getThemeProvider();
            ThemeViewStyler viewBinder = new LightViewStyler(themeProvider.getTheme());

            // Styling runs once per created holder, not on each bind.
            viewBinder.styleChildren((ViewGroup) itemView);

            if (showAnswers) {
                initAnswerViews();
            } else {
                if (!readOnly && !showMix)
                    initQuestionViews();
                else
                    initMixViews();
            }
        }

        void initMixViews() {
            progress = itemView.findViewById(R.id.pol_voted_pb_question1);
            // Captured before any bind replaces the drawable, so binding can put the layout's own
            // bar back on a recycled holder.
            unvotedBar = progress.getProgressDrawable();
            radio = itemView.findViewById(R.id.rb_poll_item);
            value= itemView.findViewById(R.id.tv_poll_value);

        }

        void initQuestionViews(){
            radio = itemView.findViewById(R.id.rb_poll_item);
        }

        void initAnswerViews(){
            progress = itemView.findViewById(R.id.pol_voted_pb_question1);
            value = itemView.findViewById(R.id.tv_poll_value);
            name = itemView.findViewById(R.id.tv_poll_name);
        }

    }


    @Override
    public void onBindViewHolder(final PollViewHolder holder, final int position) {

        PollOption option = options.get(position);

        if (showAnswers) {
            holder.name.setText(option.getLabel());
            holder.value.setText("" + option.getVotesCount());
            // An entry in checkedStates outranks the poll's stored vote, so a local choice shows
            // before the server confirms it.
            if (checkedStates.containsKey(position)) {
                holder.progress.setProgressDrawable(activity.getResources().getDrawable(R.drawable.poll_progress_voted));
            }

            else if (poll.getVotedOptionId() != null && poll.getVotedOptionId().equalsIgnoreCase(option.getId())){
                holder.progress.setProgressDrawable(activity.getResources().getDrawable(R.drawable.poll_progress_voted));
                checkedStates.put(position, true);
            }
            else {
                if (viewBinder.hasTag(holder.progress)) {
                    viewBinder.styleProgress(holder.progress);
                }
            }

            // The bar shows this option's share of totalVotes.
            holder.progress.setMax(totalVotes);
            holder.progress.setProgress(option.getVotesCount());

        }


       else if (!readOnly && !showMix) {
                // The listener is removed first so that setChecked during binding cannot fire
                // AnswerCheckListener and submit a vote.
                holder.radio.setOnCheckedChangeListener(null);
                holder.radio.setText(option.getLabel());

                if (checkedStates.containsKey(position)) {
                    holder.radio.setChecked(checkedStates.get(position));
                }
                else if (poll.getVotedOptionId() != null && poll.getVotedOptionId().equalsIgnoreCase(option.getId())) {
                    holder.radio.setChecked(true);
                    checkedStates.put(position, true);
                }

                else {
                    holder.radio.setChecked(false);
                }

                // When voting is closed, the radio is made non-clickable and no listener is
                // attached in this branch.
                if (!canVote)
                    holder.radio.setClickable(false);
                else
                    holder.radio.setOnCheckedChangeListener(new AnswerCheckListener(position));
            }
        else {
               // Detached for the same reason as in the question branch: setChecked below must not
               // submit a vote.
               holder.radio.setOnCheckedChangeListener(null);
               holder.radio.setText(option.getLabel());

               if (checkedStates.containsKey(position)) {
                   holder.radio.setChecked(checkedStates.get(position));
                   // A false entry, left when another option was chosen later, restores the
                   // layout's own bar.
                   holder.progress.setProgressDrawable(checkedStates.get(position) ? activity.getResources().getDrawable(R.drawable.poll_progress_voted) : holder.unvotedBar);
               }
                else if (poll.getVotedOptionId() != null && poll.getVotedOptionId().equalsIgnoreCase(option.getId())){
                   holder.radio.setChecked(true);
                   holder.progress.setProgressDrawable(activity.getResources().getDrawable(R.drawable.poll_progress_voted));
                   checkedStates.put(position, true);
               }
               else {
                   holder.progress.setProgressDrawable(holder.unvotedBar);
                   // styleProgress is applied only when the styler reports a tag on the bar.
                   if (viewBinder.hasTag(holder.progress)) {
                       viewBinder.styleProgress(holder.progress);
                   }
                   holder.radio.setChecked(false);
               }

                holder.radio.setOnCheckedChangeListener(new AnswerCheckListener(position));

                holder.value.setText("" + option.getVotesCount());
                holder.progress.setMax(totalVotes);
                holder.progress.setProgress(option.getVotesCount());

               if (!canVote)
                   holder.radio.setClickable(false);
               else
                   holder.radio.setOnCheckedChangeListener(new AnswerCheckListener(position));
           }

    }

    public KeyValueParams getPollResult() {
        return pollResult;
    }

    /**
     * Swaps in the new poll, then rebuilds all derived state through loadData, including a fresh
     * checkedStates map and Handler, before redrawing every row.
     */
    public void setPoll(FeedItem2 poll) {
        this.poll = poll;
        checkedStates.clear();
        loadData();
        notifyDataSetChanged();
    }

    class AnswerCheckListener implements CompoundButton.OnCheckedChangeListener {

        int position;

        AnswerCheckListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Resets every earlier choice, so only the current position can hold true in
            // checkedStates.
            for (Map.Entry<Integer, Boolean> saved : checkedStates.entrySet())
                saved.setValue(false);

            checkedStates.put(position, isChecked);
            // The copy holds the same PollOption objects that are changed below, so the counts are
            // saved separately in oldCounts for rollback.
            List<PollOption> old = new ArrayList<>(options);
            int[] oldCounts = new int[options.size()];
            for (int i = 0; i < oldCounts.length; i++)
                oldCounts[i] = options.get(i).getVotesCount();
            // Example: counts 3, 5 and 2 with the second option as the stored vote. Choosing the
            // first option gives 4, 4 and 2, and totalVotes stays 10.
            PollOption itemToAdd = options.get(position);
            itemToAdd.setVotesCount(itemToAdd.getVotesCount() + 1);
            // take the vote back from the previously chosen option
            for (PollOption opt : options){
                if (poll.getVotedOptionId() != null && poll.getVotedOptionId().equalsIgnoreCase(opt.getId())){
                    // Clamps at zero so a count can never go negative.
                    if (opt.getVotesCount() - 1 >= 0){
                        opt.setVotesCount(opt.getVotesCount() - 1);
                    }
                    else {
                         opt.setVotesCount(0);
                    }
                }
            }
            totalVotes = 0;
            for (PollOption opt : options){
                totalVotes += opt.getVotesCount();
            }

            SubmitThread thread = new SubmitThread();
            thread.counts = oldCounts;
            // setData must run before setVotedOptionId, so the thread keeps the previous voted id
            // to restore on failure.
            thread.setData(old, poll.getVotedOptionId());
            poll.setVotedOptionId(itemToAdd.getId());
            pollResult = new KeyValueParams();
            pollResult.setKey(poll.id);
            pollResult.setValue(itemToAdd.getId());

            // Defers the full redraw by 5 ms, so it runs after this check-change callback returns
            // instead of inside it.
            buttonView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            }, 5);
            thread.start();
        }
    }

    class SubmitThread extends Thread {

        private List<PollOption> answers;
        private String selectedId;
        /**
         * Vote counts by index, taken before the local change. Its length matches answers.
         */
        int[] counts;

        @Override
        public void run() {
            try {
                // run only posts work, so the store call itself runs on the handler's thread, not
                // on this background thread.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // pollResult is read when the posted work runs. It therefore carries the
                        // latest choice at that moment, which can be newer than the one that
                        // started this thread.
                        final KeyValueParams result = getPollResult();
                        if (result == null)
                            return;

                        pollStore.setOptionId(result.getValue());
                        pollStore.setPollId(result.getKey());

                        pollStore.execute(new ResultConsumer<String>() {
                            @Override
                            public void onNext(String resultUri) {
                                if (activity != null) {
                                    // Records the chosen option as the poll's vote and tells the
                                    // listener, passing null.
                                    poll.setVotedOptionId(result.getValue());
                                    if (listener!=null) {
                                        listener.onPollChanged(null);
                                    }
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                 // restore the options and vote from before the change
                                 if (activity != null && answers  != null) {
                                        try {
                                            // Example: saved counts 3, 5 and 2 are written back
                                            // into the same option objects, and totalVotes returns
                                            // to 10.
                                            totalVotes = 0;
                                            for (int i = 0; i < answers.size(); i++) {
                                                answers.get(i).setVotesCount(counts[i]);
                                                options.set(i, answers.get(i));
                                                totalVotes += counts[i];
                                            }
                                            // Clearing the local choices makes binding fall back
                                            // to the restored voted option id.
                                            checkedStates.clear();
                                            poll.setVotedOptionId(selectedId);
                                                notifyDataSetChanged();
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                }
                            }
                        });
                    }
                });
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        public void setData(List<PollOption> answers, String selectedId) {
            this.answers = answers;
            this.selectedId = selectedId;
        }
    }

    /**
     * Called after the store reports success; the adapter passes null.
     */
    public interface PollListener {
        void onPollChanged(Object item);
    }

}
