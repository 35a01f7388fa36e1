/*
 * Shows a list of work-detail records as RecyclerView rows with employee id, task id and site
 * name. Tapping a row's "view more" area opens ShowFulltask_details for that row's task. The
 * constructor's list is read on every bind and count, so later changes to it show only after the
 * caller notifies the adapter.
 */
package com.bellera.aironindia;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {



  /**
   * Holds the caller's list itself, not a copy; it must not be null, since getItemCount reads its
   * size.
   */
  private List<ShowallFullworkdetail>objArray;


    public int position=0;


    public Adapter(List<ShowallFullworkdetail> objArray) {
        this.objArray = objArray;
    }

    @NonNull
    @Override
    public Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent (false), because RecyclerView attaches the row
        // itself.
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item,parent,false);
        return  new Adapter.ViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter.ViewHolder holder, final int position) {

        // A null element gets no text and no click listener.
        if(objArray.get(position)!=null){


            if (objArray.get(position).getTaskid()!=null){
                holder.txt_userID.setText(objArray.get(position).getEmployeeid());
            }
            if (objArray.get(position).getTaskid()!=null){
                holder.txt_taskID.setText(objArray.get(position).getTaskid());
            }

                if (objArray.get(position).getTaskid() != null){
                holder.txt_sitename.setText(objArray.get(position).getSitename());
            }

            // The listener captures the bind-time position and reads the task id again when
            // tapped. That id goes to the details screen as the extra "Clicked_posstion_store".
            holder.ll_viewmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String taskid = objArray.get(position).getTaskid();
                    Intent i = new Intent(view.getContext(), ShowFulltask_details.class);
                    i.putExtra("Clicked_posstion_store",taskid);
                    view.getContext().startActivity(i);





                }
            });







        }



    }

    @Override
    public int getItemCount() {
        return objArray.size();
    }


    /**
     * Looks up each row's views once per inflated row, so binding does not call findViewById
     * again.
     */
    class   ViewHolder extends  RecyclerView.ViewHolder{


        AppCompatTextView txt_userID,txt_taskID,txt_sitename,txt_Balance;;
        LinearLayout ll_viewmore;


        ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.txt_userID = itemView.findViewById(R.id.txt_userID);
            this.txt_taskID =  itemView.findViewById(R.id.txt_taskID);
            this.txt_sitename =  itemView.findViewById(R.id.txt_sitename);
            this.ll_viewmore = itemView.findViewById(R.id.ll_viewmore);

        }
    }
}
