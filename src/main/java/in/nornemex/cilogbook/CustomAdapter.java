/*
 * Shows log rows in a RecyclerView from five parallel lists held by reference, where the item at
 * one index in each list describes the same log. Each bound row displays its values as text and,
 * when tapped, opens Preview with that row's id in a "logId" extra, which Preview reads to load
 * the full record.
 */
package in.nornemex.cilogbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {
    private Context context;
    /**
     * Parallel lists: position N of every list belongs to the same log, so each must hold at least
     * as many entries as logID.
     */
    private ArrayList logID, project, location, datetime, items;

    CustomAdapter(Context context,
                  ArrayList logID,
                  ArrayList project,
                  ArrayList location,
                  ArrayList datetime,
                  ArrayList items){
        this.context = context;
        this.logID = logID;
        this.project = project;
        this.location = location;
        this.datetime = datetime;
        this.items = items;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.log_row, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The id is parsed once here and captured by the click listener, so each row opens its own
        // log; a value that is not a whole number makes parseLong throw.
        final long log_id = Long.parseLong(String.valueOf(logID.get(position)));
        holder.logID.setText(String.valueOf(logID.get(position)));
        holder.project.setText(String.valueOf(project.get(position)));
        holder.location.setText(String.valueOf(location.get(position)));
        holder.datetime.setText(String.valueOf(datetime.get(position)));
        holder.items.setText(String.valueOf(items.get(position)));
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Preview.class);
                   Bundle bundle = new Bundle();
                    bundle.putLong("logId", log_id);
                   intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count comes from logID alone, so the other lists are indexed only up to its
        // size.
        return logID.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView logID, project, location, datetime, items;
        LinearLayout rowLayout;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            logID = itemView.findViewById(R.id.logID);
            project = itemView.findViewById(R.id.project);
            location = itemView.findViewById(R.id.location);
            datetime = itemView.findViewById(R.id.datetime);
            items = itemView.findViewById(R.id.items);
            rowLayout = itemView.findViewById(R.id.rowLayout);
        }
    }
}
