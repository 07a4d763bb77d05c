/*
 * Runs a grouped training search. It builds a query under "search/grouped" from take, skip and
 * type, adds a fixed groupBy of trainingType, the organization id and any added training types,
 * and parses the response's "data" array into GroupPage objects. Nothing is cached. If parsing
 * fails, the error is logged and the task yields an empty list instead of an error. The filter
 * must be set before the single is built.
 */
package com.quaneto.q.e.search;

import android.content.Context;

import com.google.gson.Gson;
import com.quaneto.helpers.QueryBuilder;
import com.quaneto.orm.feed.GroupPage;
import com.quaneto.model4.CourseFilter;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.strings.StringProvider;
import com.quaneto.utils.ArrayUtils2;
import com.quaneto.utils.JsonUtils;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupedTrainingSearchTask extends SingleUseCase<List<GroupPage>> {

	StringProvider service;
	private CourseFilter filter;
	private String query;
	/**
	 * The filter's skip, or 0 when it is null. Unlike EventSearchTask, this defaulted value is the
	 * one sent.
	 */
	private int skip;
	/**
	 * Types from addTrainingTypes, kept for the task's lifetime; while the list is empty no
	 * trainingType parameter is added.
	 */
	private List<Integer> trainingTypes = new ArrayList<>();
	private String organizationId;
	
	public GroupedTrainingSearchTask(ThreadExecutor threadExecutor,
			PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
	}

	private void schedulerTransformer(){
		skip = filter.getSkip() == null ? 0 : filter.getSkip();
		QueryBuilder builder = new QueryBuilder();
		builder.appendParam("take", filter.getTake());
		builder.appendParam("skip", skip);
		builder.appendParams("type", ArrayUtils2.isEmpty(filter.getType()) ? null : filter.getType());
		builder.appendParam("groupBy", "trainingType");
		// Sent as EventSearchTask sends the filter's organization; a null id is left out.
		builder.appendParam("organizations", organizationId);
		
		if (!trainingTypes.isEmpty()) {			
			builder.appendParams("trainingType", trainingTypes);
		}
		
		query = builder.build();
		query = "search/grouped" +query;
		
	}
	
	@Override
	protected Single<List<GroupPage>> buildUseCaseSingle() {
		schedulerTransformer();
		
		return service.fetchString(query)
				.map(new Function<String, List<GroupPage>>() {
					@Override
					public List<GroupPage> apply(String json) throws Exception {
						
						// Starts empty so that a failure while parsing returns an empty list
						// rather than failing the single.
						List<GroupPage> groupsPages = new ArrayList<GroupPage>();
						try {
							JSONArray asJsonArray = new JSONObject(json).getJSONArray("data");
							Gson gson = JsonUtils.gson;
							
							GroupPage[] groups = gson.fromJson(asJsonArray.toString(), GroupPage[].class);
							List<GroupPage> asList = Arrays.asList(groups);
							groupsPages = new ArrayList<>(asList);
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						return groupsPages;
					}
				});
				
	}
	
	
	public void setFilter(CourseFilter filter) {
		this.filter = filter;
	}
	
	public void setContext(Context context) {
	}

    /**
     * Appends each given type in order; duplicates are kept.
     */
    public void addTrainingTypes(Integer... trainingTypes){
		for (int i = 0; i < trainingTypes.length; i++) {
			this.trainingTypes.add(trainingTypes[i]);
		}
	}

    public void setQuery(String query) {
    }

    public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}

}
