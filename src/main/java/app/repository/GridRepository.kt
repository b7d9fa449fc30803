package app.repository

import spaces.home.HomeScreenGridMapper

/**
 * Where the create-space wizard takes its home-screen grids from: provider lists the predefined
 * grids, none of them selected.
 */
class GridRepository(val provider: HomeScreenGridMapper)
