package app.db.converter;

import com.google.gson.reflect.TypeToken;
import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity;

import java.util.List;

// Captures the generic type of an ad creative list for Gson.
public final class AdCreativeListTypeToken extends TypeToken<List<? extends HarbourAdEntity.AdCreative>> {
}
