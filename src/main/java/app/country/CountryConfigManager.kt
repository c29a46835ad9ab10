/*
 * Loads the market list once from the bundled country_config.json asset, fills in blank names from
 * a string-array resource by country code, and then removes the QA markets named test, beta or
 * dev, except that a test environment keeps the one whose name matches the environment name.
 * Lookups find the current market by the server config's country code, or by environment name in a
 * test environment. The URL getters read fields of that model and return an empty string or empty
 * map when no market matches.
 */
package app.country

import app.context.AppContext
import app.res.ArrayResources
import app.serverconfig.ServerConfig
import com.ixrotix.panda.android.lib.tool.JsonUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.ixrotix.panda.android.lib.tool.other.finder.StringArrayFinder
import com.jalrebex.web.merchant.base.common.config.country.entity.CountryConfigModel
import java.io.BufferedReader
import java.io.InputStreamReader
import talnebex.TalneBexChecker

class CountryConfigManager private constructor() {

	/**
	 * Assigned inside the lazy initializer before the instance is handed out, so any instance from
	 * getInstance has it set.
	 */
	lateinit var countryConfigs: List<CountryConfigModel>

	companion object {
			// Kotlin's default lazy is synchronized, so the asset is read and filtered once, even
			// if several threads ask for the instance at the same time.
			private val instanceLazy: Lazy<CountryConfigManager> = lazy {
				CountryConfigManager().apply { countryConfigs = load() }
			}

		fun getInstance(): CountryConfigManager = instanceLazy.value
	}

	/**
	 * Example: names [test, beta, prod] in a test environment named beta: qaCountries is [test,
	 * beta], beta is spared, and the list becomes [beta, prod]. Outside a test environment both QA
	 * markets are removed.
	 */
	private fun removeQaMarkets(configs: MutableList<CountryConfigModel>) {
	val qaCountries = ArrayList<CountryConfigModel>()
		for (c in configs) {
			// Entries with no name can never count as QA markets.
			val name = c.countryName ?: continue
			if ("test" == name || "beta" == name || "dev" == name) {
				qaCountries.add(c)
			}
		}
		val qaMarketsToRemove = if (AppContext.getEnvironment().isTestEnvironment()) {
	val qaCountry = qaCountries.firstOrNull { c -> c.countryName != null && StringUtils.isEqual(AppContext.getEnvironment().getEnvironmentName(), c.countryName) }
			val others = ArrayList(qaCountries)
			qaCountry?.let { others.remove(it) }
			others
		} else {
			ArrayList(qaCountries)
		}
		configs.removeAll(qaMarketsToRemove)
	}

	private fun load(): List<CountryConfigModel> {
		// Names are filled in while reading, before filtering, so a QA name that came from the
		// resource array is filtered too.
		val countries = readConfigFile()
		removeQaMarkets(countries)
		return countries
	}

	private fun readConfigFile(): MutableList<CountryConfigModel> {
		var markets = ArrayList<CountryConfigModel>()
		try {
			val content = StringBuilder()
			val input = AppContext.getAppContext().assets.open("country_config.json")
			// Lines are joined without separators, which is harmless for JSON.
			BufferedReader(InputStreamReader(input)).forEachLine { content.append(it) }
			val parsed = JsonUtils.parseArray(content.toString(), CountryConfigModel::class.java)
			if (null != parsed) {
				val finder = StringArrayFinder(AppContext.getAppContext(), ArrayResources.country_name_by_code)
				for (item in parsed) {
					// Only empty names are replaced; the resource lookup is keyed by the entry's
					// countryCode.
					if (StringUtils.isEmpty(item.countryName)) {
						item.countryName = finder.find(item.countryCode)
					}
					markets.add(item)
				}
			}
		} catch (e: Throwable) {
			// A missing or unreadable config leaves the markets collected so far
		}
		return markets
	}

	fun getCurrentCountry(): CountryConfigModel? =
		findByCountryCode(ServerConfig.instance.countryCode)

	fun findByCountryCode(countryCode: String): CountryConfigModel? {
		// In a test environment the countryCode argument is ignored and the market is matched by
		// environment name instead.
		if (AppContext.getEnvironment().isTestEnvironment()) {
			return countryConfigs.firstOrNull { c ->
				c.countryName != null && StringUtils.isEqual(AppContext.getEnvironment().getEnvironmentName(), c.countryName)
			}
		}
		// When codes repeat, the first entry in file order wins.
		return countryConfigs.firstOrNull { countryCode == it.countryCode }
	}

	fun getH5PackageUrlPrefix(): String = getCurrentCountry()?.h5PackageUrlPrefix ?: ""

	/**
	 * Maps each primary URL to its backup. Keys may be null, and if both primaries are equal,
	 * mapOf keeps only the second pair.
	 */
	fun getH5PackageUrls(): Map<String?, String?> {
		val cur = getCurrentCountry() ?: return emptyMap()
		return mapOf(
			cur.h5PackageUrlPrefix to cur.h5PackageUrlPrefixBackup,
			cur.dataShareWebViewUrl to cur.dataShareWebViewUrlBackup,
		)
	}

	fun getAppUrl(): String = getCurrentCountry()?.appUrl ?: ""

	fun getAppUrlForCurrent(): String =
		selectUrl(
			{ model -> model.appUrl },
			{ model -> model.appVipUrl },
		)

	fun getSelfSendExposureUrl(): String = getCurrentCountry()?.selfSendExposureUrl ?: ""

	fun getSensorsUrl(): String = getCurrentCountry()?.sensorsUrl ?: ""

	/**
	 * The VIP flag chooses which extractor runs. A null field or a missing current market yields
	 * an empty string.
	 */
	private fun selectUrl(
		defaultUrl: (CountryConfigModel) -> String?,
		vipUrl: (CountryConfigModel) -> String?,
	): String {
		val current = getCurrentCountry() ?: return ""
		val vip = TalneBexChecker.instance.vipEnabled
		return if (!vip) {
			defaultUrl.invoke(current) ?: ""
		} else {
			vipUrl.invoke(current) ?: ""
		}
	}
}
