package `in`.co.ralsarix.webservice

import com.google.gson.reflect.TypeToken
import java.util.HashMap

//util for gson to deserialize
class HashMapTypeToken: TypeToken<HashMap<String, String>>()
