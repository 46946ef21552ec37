/*
 * Shows a list of preset colour strings followed by one extra picker item, and tracks which
 * position is checked. getItemCount adds one row past the colours, getItemViewType gives that last
 * position the picker type, and onCreateViewHolder inflates a matching layout for each type.
 * selectedIndex is shared by selectColor, the click handlers and onBindViewHolder, and each change
 * notifies the old and new positions so only those rows rebind. Tapping a preset selects it and
 * reports it to the listener, while tapping the picker only asks the listener for a custom colour.
 * setColors must run before the adapter is attached, since the count and view types read the
 * array's length.
 */
package com.galverix.electricwallpaper.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galverix.electric.live.wallpaper.R;

import androidx.annotation.NonNull;

import app.settings.ItemEffectColorBinding;
import app.settings.ItemPickerColorBinding;

public class EffectColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created from the first parent's context and reused for every later holder.
     */
    public LayoutInflater inflater;
    public String[] colors;
    public OnColorSelectListener listener;
    /**
     * -1 means no row is checked, and colors.length means the picker row is checked.
     */
    public int selectedIndex = -1;
    /**
     * The last color given to selectColor; it is the picker item's color when that item is selected.
     */
    public String customColor = "";

    /**
     * Returns "" when nothing is selected, and the custom color when the picker item is selected.
     */
    public String getSelectedColor() {
        if (selectedIndex != -1) {
            // With two colours, index 1 returns colors[1] and index 2 returns customColor.
            return selectedIndex < colors.length ? colors[selectedIndex] : customColor;
        } else {
            return "";
        }
    }

    // A color that is not in the list selects the picker item at the end.
    public void selectColor(String color) {
        // The old index is kept so that its row can be redrawn unchecked.
        int from = selectedIndex;
        // The index starts at the picker row, so it stays there when no preset matches; with
        // colours {"#FF0000", "#00FF00"}, "#00ff00" ends at 1 and "#123456" stays at 2.
        selectedIndex = colors.length;
        customColor = color;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i].equalsIgnoreCase(color)) {
                selectedIndex = i;
                break;
            }
        }
        // Rows are rebound only when the index moves, but customColor has already been replaced
        // either way.
        if (from != selectedIndex) {
            notifyItemChanged(from);
            notifyItemChanged(selectedIndex);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EffectColorViewHolder) {
            EffectColorViewHolder effectColorViewHolder = (EffectColorViewHolder) holder;
            effectColorViewHolder.binding.setLabel(colors[position]);
            effectColorViewHolder.binding.setChecked(position == selectedIndex);
        } else {
            // The picker row has no label and binds only its checked state.
            PickerColorViewHolder pickerColorViewHolder = (PickerColorViewHolder) holder;
            pickerColorViewHolder.binding.setChecked(position == selectedIndex);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());

        }
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ItemViewType.TYPE_EFFECT) {
            ItemEffectColorBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_effect_color, parent, false);
            viewHolder = new EffectColorViewHolder(binding);
        } else {
            ItemPickerColorBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_picker_color, parent, false);
            viewHolder = new PickerColorViewHolder(binding);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // The extra row is the picker item at position colors.length.
        return colors.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == colors.length) {
            return ItemViewType.TYPE_PICKER;
        } else {
            return ItemViewType.TYPE_EFFECT;
        }
    }

    public void setColors(String[] colors) {
        this.colors = colors;
    }

    public void setListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public class EffectColorViewHolder extends RecyclerView.ViewHolder {
        public ItemEffectColorBinding binding;

        public EffectColorViewHolder(@NonNull ItemEffectColorBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            binding.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is NO_POSITION while the adapter is changing, and such clicks
                    // are ignored.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        int from = selectedIndex;
                        selectedIndex = pos;
                        if (selectedIndex != from) {
                            notifyItemChanged(from);
                            notifyItemChanged(selectedIndex);
                        }
                        if (listener != null) {
                            // This holder type is only created for positions below colors.length,
                            // so the lookup stays in range.
                            listener.onColorChosen(selectedIndex, colors[selectedIndex]);
                        }
                    }
                }
            });
        }
    }

    public class PickerColorViewHolder extends RecyclerView.ViewHolder {
        public ItemPickerColorBinding binding;

        public PickerColorViewHolder(@NonNull ItemPickerColorBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            binding.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is left unchanged here, and moves only when the caller later
                    // passes the chosen colour to selectColor.
                    if (listener != null) {
                        listener.onCustomColorRequested();
                    }
                }
            });
        }
    }


    /**
     * Used only as a holder for the two int view-type constants returned by getItemViewType.
     */
    public @interface ItemViewType {
        int TYPE_EFFECT = 0;
        int TYPE_PICKER = 1;
    }

    /**
     * onColorChosen reports a tapped preset and its index, and onCustomColorRequested reports a
     * tap on the picker row.
     */
    public interface OnColorSelectListener {
        public void onColorChosen(int pos, String color);

        public void onCustomColorRequested();
    }
}
