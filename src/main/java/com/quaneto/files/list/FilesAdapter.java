/*
 * Backs the files list with two row kinds: an optional first row holding a horizontal list of
 * recent files, and one row per file after it. The showRecent flag shifts every file position by
 * one, so item count, view type and file lookup all read it consistently. The adapter is a single
 * click listener for every row and finds the clicked file through a view tag set during binding.
 * Clicks from both normal rows and the recent list are forwarded to one OnFileClickListener.
 */
package com.quaneto.files.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.files.recent.RecentFilesAdapter;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.k.owners.FileItem;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.sarcs.members.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * View type 0 is the recent-files row and type 1 is a file row. onCreateViewHolder rejects any
 * other value with a RuntimeException.
 */
public class FilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, RecentFilesAdapter.OnFileClickListener {

    private List<FileItem> files = new ArrayList<>();
    /**
     * Created once per adapter and reused by every RecentFilesViewHolder bind. Its clicks come
     * back through onFileClick.
     */
    private RecentFilesAdapter recentPresenter;
    private boolean showRecent = false;
    private FileItem.FileCategory category;
    private OnFileClickListener listener;

    FilesAdapter(FileItem.FileCategory category) {
        this.category = category;
        this.recentPresenter = new RecentFilesAdapter(category);
        this.recentPresenter.setOnFileClickListener(this);
    }

    @Override public int getItemCount() {
        // For example, 3 files with the recent row shown gives 4 items: position 0 is the recent
        // row and positions 1 to 3 are files.
        return files.size() + (showRecent ? 1 : 0);
    }

    @Override public int getItemViewType(int position) {
        if (isRecentPosition(position)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FileViewHolder) {
            FileItem file = getFileAt(position);
            FileViewHolder holder1 = (FileViewHolder) holder;
            holder1.bindFile(file);
            // The same listener instance serves all rows. onClick tells the container from the
            // dots button by view id and reads the file from the tag that bindFile stored.
            holder1.container.setOnClickListener(this);
            holder1.dotsButton.setOnClickListener(this);
        } else if (holder instanceof RecentFilesViewHolder) {
            ((RecentFilesViewHolder) holder).bindRecentAdapter();
        }
    }

    @Override public void onClick(View view) {
        // Clicks before a listener is registered are dropped silently.
        if (listener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.rl_files_container) {
            // The container and the dots button use different tag keys, so each lookup must use
            // the key that bindFile set on that view.
            listener.onFileOpen((FileItem) view.getTag(R.id.files_list_item));
        } else if (id == R.id.iv_dots) {
            listener.onFileMenu((FileItem) view.getTag(R.id.files_list_item_details));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_item_files, parent, false
            ));
        } else if (viewType == 0) {
            return new RecentFilesViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.recent_files_layout, parent, false
            ));
        }
        throw new RuntimeException(
                "there is no type that matches the type "
                + viewType
                + " + make sure your using types correctly");
    }

    public void setFiles(List<FileItem> files) {
        // Keeps the caller's list reference and redraws everything. Positions are then offset by
        // the recent row if it is shown.
        this.files = files;
        notifyDataSetChanged();
    }

    public void setRecentFiles(List<FileItem> files) {
        // A null or empty list is ignored and does not hide an already visible recent row. Only
        // setShowRecent(false) hides it.
        if (files != null && !files.isEmpty()) {
            this.recentPresenter.setItems(files);
            setShowRecent(true);
        }
    }

    public void setShowRecent(boolean showRecent) {
        this.showRecent = showRecent;
        notifyDataSetChanged();
    }

    private boolean isRecentPosition(int position) {
        return showRecent && position == 0;
    }

    void setOnFileClickListener(OnFileClickListener listener) {
        this.listener = listener;
    }

    private FileItem getFileAt(int position) {
        // Subtracts the recent-row offset. For example, with the recent row shown, adapter
        // position 2 reads files.get(1).
        return files.get(position - (showRecent ? 1 : 0));
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView thumb;
        ImageView videoPlay;
        ImageView favoriteMark;
        TextView nameText;
        TextView descriptionText;
        ImageView dotsButton;

        FileViewHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            // Requires the application object to be a PositionInApplication. The inflated row is
            // restyled with its current theme before the child views are looked up.
            ThemeProvider themeProvider = ((PositionInApplication) context.getApplicationContext()).initDependencies();
            LightViewStyler styler = new LightViewStyler(themeProvider.getTheme());
            ViewGroup viewGroup = (ViewGroup) itemView;
            styler.styleGroup(viewGroup);

            container = itemView.findViewById(R.id.rl_files_container);
            thumb = itemView.findViewById(R.id.iv_file_thumb);
            videoPlay = itemView.findViewById(R.id.files_video_play);
            favoriteMark = itemView.findViewById(R.id.iv_favorite_mark);
            nameText = itemView.findViewById(R.id.tv_file_name);
            descriptionText = itemView.findViewById(R.id.tv_file_description);
            dotsButton = itemView.findViewById(R.id.iv_dots);
        }

        private void setFavoriteVisibility(FileItem item) {
            favoriteMark.setVisibility(item.isFavorite() ? View.VISIBLE : View.GONE);
        }

        private void bindDate(FileItem file) {
            // Rows without a creation date show "/". Otherwise the localized "posted" text is
            // followed by a medium date and short time in the device's default locale.
            String text = "/";
            if (file.getCreatedAt() != null) {
                Date date = file.getCreatedAt().toDate();

                DateFormat dateFormat = DateFormat.getDateTimeInstance(
                        DateFormat.MEDIUM,
                        DateFormat.SHORT
                );

                String created = dateFormat.format(date);

                text = itemView.getContext().getString(R.string.posted) + " " + created;
            }
            descriptionText.setText(text);
        }

        private void bindName(FileItem item){
            // Link rows show the URL rather than the name, matching FileIcons showing a link icon
            // for that category.
            if (category.equals(FileItem.FileCategory.LINKS)) {
                nameText.setText(item.getUrl());
            } else {
                nameText.setText(item.getName());
            }
        }

        private void bindThumbnail(FileItem file) {
            // Resets the play button on every bind so a recycled row does not keep it. FileIcons
            // only turns it on for video entries.
            videoPlay.setVisibility(View.GONE);
            FileIcons.bindIcon(category, file, thumb,videoPlay);
        }

        /**
         * The file is stored on both clickable views first so onClick can recover it for this
         * position.
         */
        void bindFile(FileItem file) {
            container.setTag(R.id.files_list_item, file);
            dotsButton.setTag(R.id.files_list_item_details, file);

            setFavoriteVisibility(file);
            bindThumbnail(file);
            bindName(file);
            bindDate(file);
        }
    }

    /**
     * Relays taps from the recent-files list as open requests. Unlike onClick, it does not check
     * for a missing listener, so setOnFileClickListener must have been called first.
     */
    @Override public void onFileClick(FileItem file) {
        listener.onFileOpen(file);
    }

    public interface OnFileClickListener {
        void onFileOpen(FileItem file);
        void onFileMenu(FileItem file);
    }

    public class RecentFilesViewHolder extends RecyclerView.ViewHolder{

        EmptyRecyclerView recyclerView;

        public RecentFilesViewHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            ThemeProvider themeProvider = ((PositionInApplication) context.getApplicationContext()).initDependencies();
            LightViewStyler styler = new LightViewStyler(themeProvider.getTheme());

            ViewGroup viewGroup = (ViewGroup) itemView;
            styler.styleGroup(viewGroup);

            // The nested list scrolls horizontally and is not reversed. Its adapter is attached on
            // each bind rather than here.
            LinearLayoutManager layout = new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.HORIZONTAL,false);
            RelativeLayout container = itemView.findViewById(R.id.rl_recently_opened_files_container);
            recyclerView = itemView.findViewById(R.id.rv_recently_opened_files);
            recyclerView.setLayoutManager(layout);
        }

        void bindRecentAdapter() {
            recyclerView.setAdapter(recentPresenter);
        }
    }
}
