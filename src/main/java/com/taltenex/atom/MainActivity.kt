/*
 * Decides at launch which screen to open from the token held in Settings. A non-empty token leads
 * to HomeActivity. A null or empty token goes through toIntro, which resets the schema and, on the
 * first run only, passes to toLogin. toLogin then picks IntroActivity or LoginActivity from the
 * build's application ID. Every screen is started with NEW_TASK and CLEAR_TASK, so the existing
 * task is cleared and back never returns here.
 */
package com.taltenex.atom

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.taltenex.atom.home.HomeActivity
import com.taltenex.atom.intro.IntroActivity
import com.taltenex.atom.login.LoginActivity
import com.taltenex.atom.util.Settings
import com.taltenex.atom.util.defaultSchema

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // A null token means no session is stored, so the else branch routes to the intro or login
        // flow.
        if (Settings.currentToken != null) {
            // With a token present, an empty schema is filled in before home opens; the token-less
            // path resets the schema in toIntro instead.
            if (Settings.schema == ""){
                defaultSchema()
            }
            // An empty-string token is handled exactly like a null one.
            if (Settings.currentToken != "") {
                // The intro count is raised to 1 here too, so a later logout that reaches toIntro
                // goes straight to LoginActivity and skips the intro.
                Settings.saveCountIntro(1)
                // "isWod" is sent with a null String value, so HomeActivity receives the key but
                // no value.
                startActivity(Intent(this, HomeActivity::class.java)
                    .putExtra("isWod", null as String?).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK))
            } else{
                toIntro()
            }
        } else {
            toIntro()
        }
    }

    /**
     * Calls defaultSchema on every call, even when a schema is already set. The stored count
     * selects the path: on a fresh install the count is 0, it is saved as 1 and toLogin runs; on
     * any later call the count is 1 and LoginActivity opens directly.
     */
    private fun toIntro(){
        defaultSchema()
        if (Settings.countIntro() == 0){
            Settings.saveCountIntro(1)
            toLogin()
        } else{
            startActivity(
                Intent(this, LoginActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    /**
     * Despite its name, this shows IntroActivity for builds whose APPLICATION_ID is in the list
     * and LoginActivity for all others. The ID is a build-time constant, so each build always
     * takes the same branch.
     */
    private fun toLogin(){
        if (BuildConfig.APPLICATION_ID == "com.taltenex.atom.rebellion" ||
            BuildConfig.APPLICATION_ID ==  "com.taltenex.atom.rider" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.sevencycle" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.levelup" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.womansfit" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.bestronger" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.radstudio" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.trilogia" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.rolo" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.atomstudio" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.giro" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.moov" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.byclo" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.cykl" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.tempo" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.leyendasbox" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.animalmove" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.ride_studio" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.dnz" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.forza" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.befit" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.rackup" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.befit" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.roner" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.reino_studio" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.pitbull" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.must_wellness" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.rush_cycle" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.rodare" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.ufit" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.lift_studio" ||
            BuildConfig.APPLICATION_ID == "com.taltenex.atom.reshape"
        ){
            startActivity(
                Intent(this, IntroActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        } else{
            startActivity(
                Intent(this, LoginActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
