/*
 * Shows one category of recent files in a RecyclerView, with the category fixed when the adapter
 * is made. Each bind stores the item as a tag on the row container and registers the adapter
 * itself as that container's click listener. onClick reads the tag back and passes the item to the
 * single OnFileClickListener. The category decides whether a row shows the media thumbnail or the
 * document block.
 */
package com.quaneto.files.recent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.files.list.FileIcons;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.k.owners.FileItem;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class RecentFilesAdapter extends RecyclerView.Adapter<RecentFilesAdapter.RecentFilesViewHolder>
        implements View.OnClickListener {

    private List<FileItem> items;
    private OnFileClickListener listener;
    /**
     * Applies to every row; the items' own types do not choose the layout.
     */
    private FileItem.FileCategory fileType;

    public RecentFilesAdapter(FileItem.FileCategory fileType) {
        this.items = new ArrayList<>();
        this.fileType = fileType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped.
        if (listener != null) {
            if (v.getId() == R.id.ll_recently_opened_files_container) {
                // bind set this tag under the same key, so it holds the row's current item.
                listener.onFileClick((FileItem) v.getTag(R.id.files_list_item));
            }
        }
    }

    public interface OnFileClickListener {

        void onFileClick(final FileItem item);
    }

    public void setItems(List<FileItem> items) {
        // Keeps the given list itself and redraws all rows; later edits to that list only show up
        // after another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecentFilesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentFilesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_files_recent, parent, false));
    }

    public void setOnFileClickListener(final OnFileClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecentFilesViewHolder holder, int position) {
        holder.bind(items.get(position));
        // Reassigned on every bind; the same adapter instance is the listener for all rows.
        holder.container.setOnClickListener(this);
    }

    class RecentFilesViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mediaThumb;
        ImageView mediaImage;
        ImageView mediaVideoPlay;
        RelativeLayout documentThumb;
        TextView documentName;
        ImageView documentIcon;
        TextView documentType;
        public RelativeLayout container;

        public RecentFilesViewHolder(View itemView) {
            super(itemView);

            // Styling runs once per holder here, not on each bind; the application object must be
            // a PositionInApplication, or the cast throws ClassCastException.
            ThemeProvider theme = ((PositionInApplication) itemView.getContext().getApplicationContext()).initDependencies();
            new LightViewStyler(theme.getTheme()).styleChildren((ViewGroup) itemView);

            container = itemView.findViewById(R.id.ll_recently_opened_files_container);

            mediaThumb = itemView.findViewById(R.id.rl_thumb_media);
            mediaImage = itemView.findViewById(R.id.iv_media);
            mediaVideoPlay = itemView.findViewById(R.id.iv_media_video_play);

            documentThumb = itemView.findViewById(R.id.rl_thumb_document);
            documentName = itemView.findViewById(R.id.tv_document_name);
            documentIcon = itemView.findViewById(R.id.iv_document);
            documentType = itemView.findViewById(R.id.tv_document_type);
        }

        void bind(FileItem item) {
            container.setTag(R.id.files_list_item, item);
            // For a category other than MEDIA, DOCUMENTS or LINKS, only the tag is set and both
            // blocks keep their previous visibility.
            if (fileType == FileItem.FileCategory.MEDIA) {
                mediaThumb.setVisibility(View.VISIBLE);
                documentThumb.setVisibility(View.GONE);
                // Hidden before bindIcon, which receives this view, so a reused holder starts with
                // it hidden and bindIcon decides from there.
                mediaVideoPlay.setVisibility(View.GONE);

                FileIcons.bindIcon(fileType, item, mediaImage, mediaVideoPlay);
            } else if (fileType == FileItem.FileCategory.DOCUMENTS || fileType == FileItem.FileCategory.LINKS){
                mediaThumb.setVisibility(View.GONE);
                documentThumb.setVisibility(View.VISIBLE);

                if (fileType.equals(FileItem.FileCategory.LINKS))
                    documentName.setText(item.getLinkText());
                else
                    documentName.setText(item.getName());

                FileIcons.bindIcon(fileType, item, documentIcon, null);

                String typeTxt = FileIcons.getExtensionLabel(item);

                // The label falls back in order: the extension label, then the link string for
                // LINKS, then null text, which clears any label left over from a reused holder.
                if (typeTxt != null)
                    documentType.setText(typeTxt);
                else if (fileType.equals(FileItem.FileCategory.LINKS))
                    documentType.setText(container.getContext().getResources().getString(R.string.link));
                else
                    documentType.setText(null);
            }
        }
    }
}
