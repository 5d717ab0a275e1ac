/*
 * Flattens the recipe/getRecipeList response, a list of dates that each hold detail entries, into
 * a single list of DinnerEntity objects, one per detail entry.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.api.params.RecipeListPm;
import com.obnenia.entity.DinnerEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述: 幼儿营养</p>
 */
public class RecipeListAPI extends BaseAPI {

	public RecipeListAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		this.setMethod("recipe/getRecipeList");
	}

	@Override
	public List handlerResult(JSONObject result) throws JSONException {
		List list = new ArrayList();
		RecipeListPm recipeListPm = (RecipeListPm)this.getRequestParam();
		// The class id comes from the RecipeListPm request and is copied onto every dinner.
		int classId = recipeListPm.getClassId();
		JSONArray dateListJa = result.getJSONArray("list");
		for (int i = 0; i < dateListJa.length(); i++) {
			JSONObject dateListJo = dateListJa.getJSONObject(i);
			String dateStr = dateListJo.getString("dateStr");
			JSONArray detailListJa = dateListJo.getJSONArray("detailList");
			for (int j = 0; j < detailListJa.length(); j++) {
				DinnerEntity dinner = new DinnerEntity();
				JSONObject detailListJo = detailListJa.getJSONObject(j);
				dinner.setClassId(classId);
				// Each dinner takes the dateStr of its enclosing date group, so a group with two
				// details yields two entities with the same date.
				dinner.setDate(dateStr);
				dinner.setDinnerId(detailListJo.getInt("id"));
				dinner.setNote(detailListJo.getString("foodsDes"));
				dinner.setType(detailListJo.getInt("typeId"));
				JSONArray pics = detailListJo.getJSONArray("picList");
				String dinnerPics = "";
				for (int k = 0; k < pics.length(); k++) {
					JSONObject picUrl = pics.getJSONObject(k);
					// Each picture URL is followed by "&": pictures p1 and p2 give "p1&p2&", and
					// an empty picList gives an empty string.
					dinnerPics = dinnerPics + picUrl.getString("pic") + "&";
				}
				dinner.setPics(dinnerPics);
				list.add(dinner);
			}
		}
		return list;
	}

}
