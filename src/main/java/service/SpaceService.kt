package service

import android.app.Application

/**
 * A single built by app/di2/ServiceDefinitions on the application. No member of it is read in the
 * tree.
 */
class SpaceService(val application: Application)
