package com.example.cityguide;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**Данный класс содержит в себе контекстные методы для созания списка мест на всех страницах, специфицируя в необходимых пределах,
 * в зависимости от выбранной категории.
 *
 * Конкретно этот класс используется, когда мы нажимаем на любую категорию объектов и у нас перед глазами предстает список этих объектов
 *
 * Связка ViewHolder-Adapter позволяет задавать список со своими полями.
 * Моя связка хранит в себе картику к отдельному элементу списка, а также название (принимает в конструктор в виде Массива Theathre-ов)
 */

class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
    //список элементов (Theatre), отображаемых в списке
    private ArrayList<Theatre> mData;
    /**
     * Returns the adapter's own list, not a copy, so edits made through it change what the adapter
     * shows.
     */
    public ArrayList<Theatre> getmData(){
        return mData;
    }
    //инфлейтер для создания разметки элемента списка
    private LayoutInflater mInflater;
    //поле для инициализации слушателей нажатий
    private ItemClickListener mClickListener;
    //поле для контекста, дабы вставлять картинку
    private Context context;
    // data is passed into the constructor
    MyRecyclerViewAdapter(Context context, ArrayList<Theatre> data) {
        //в данный конструктор мы задаем контекст, в котором работает вид и список нашей пары (String x Picture)
        this.mInflater = LayoutInflater.from(context);
        //задаем сам список
        this.mData = data;
        //задаем контекст, требуемый для установки картинки
        this.context = context;
    }


    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's XML layout params apply.
        View view = mInflater.inflate(R.layout.list_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Theatre tempTheatre = mData.get(position);

        holder.myTextView.setText(tempTheatre.getName());
        // A new BitmapDrawable is built on every bind from the item's bitmap, using this context's
        // resources for density.
        holder.CV.setBackground(new BitmapDrawable(context.getResources(),tempTheatre.getImg()));

    }

    // total number of pairs in
    // the list
    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, which is kept by reference.
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;
        CardView CV;

        ViewHolder(View itemView) {
            super(itemView);

            myTextView = itemView.findViewById(R.id.info);
            CV = itemView.findViewById(R.id.CV);
            // The whole row, not just the text, reports clicks.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while a change is pending,
            // and that value is passed to the listener unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    String getItem(int id) {

        // id is a list index; a value outside 0..size-1 throws IndexOutOfBoundsException. The
        // item's info text is returned, not its name.
        return mData.get(id).getInfo();
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
